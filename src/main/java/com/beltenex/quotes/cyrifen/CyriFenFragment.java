/*
 * Shows the user's own quotes grouped into a categories tab and an authors tab, with names loaded
 * from QuoteStore off the main thread. onActivityCreated calls reloadQuotes, whose LoadQuotesTask
 * fetches the map in the background. If the fragment is still added, it then hides the progress
 * bar, stores the map in quotesByType and calls setupPager. FilterPagerAdapter builds one list
 * page per tab from that map, and FilterListAdapter draws the names. Tapping a name opens
 * CyriFenListActivity with the type and name as extras. selectedPage follows onPageSelected so
 * that a rebuilt pager comes back on the same tab.
 */
package com.beltenex.quotes.cyrifen;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beltenex.lib.device.DeviceConfig;
import com.beltenex.quotes.data.QueryResult;
import com.beltenex.quotes.fragment.BaseFragment;
import com.beltenex.quotes.utils.DialogUtils;
import com.beltenex.quotes.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.HashMap;

import beltenex.quotes.R;

public class CyriFenFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    private static final String TAG = CyriFenFragment.class.getName();

    private LayoutInflater inflater;
    /**
     * Keyed by "categories" and "authors". It is set on the main thread when a load completes and
     * read when the pager is built.
     */
    private HashMap<String, ArrayList<String>> quotesByType;
    /**
     * The load currently in flight; reloadQuotes cancels it before starting another, so a
     * cancelled task goes to onCancelled instead of onPostExecute and cannot overwrite newer data.
     */
    private LoadQuotesTask loadTask;
    private FilterPagerAdapter pagerAdapter;
    /**
     * Index of the last selected tab, 0 (categories) until the user switches; setupPager reapplies
     * it after each reload.
     */
    private int selectedPage;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        inflater = LayoutInflater.from(getActivity());
        // Runs here rather than in onCreate because showQuotes needs getView(), which exists only
        // after onCreateView.
        reloadQuotes();
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cyrifen, container, false);
    }

    final void reloadQuotes() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = new LoadQuotesTask();
        // Uses the thread-pool executor when DeviceConfig reports parallel support; otherwise
        // falls back to plain execute().
        if (DeviceConfig.supportsParallelExecution()) {
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            loadTask.execute();
        }
    }

    /**
     * Initializes Lists and Tabs.
     */
    private void setupPager() {
        ViewPager pager = (ViewPager) getView().findViewById(R.id.viewpager);
        // The pager does not restore its own state; the tab is restored from selectedPage instead.
        pager.setSaveEnabled(false);
        pagerAdapter = new FilterPagerAdapter(getActivity(), quotesByType);
        pager.setAdapter(pagerAdapter);
        PagerSlidingTabStrip pagerStrip = (PagerSlidingTabStrip) getView().findViewById(R.id.tabs);
        pagerStrip.setViewPager(pager);
        pagerStrip.setOnPageChangeListener(this);
        // Must follow setAdapter, since the pager has no pages to select before that.
        pager.setCurrentItem(selectedPage);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_cyrifen, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        if (item.getItemId() == R.id.action_cyrifen_add_new) {
            // Passing null as the quote opens the dialog for a new quote; AddQuoteListener is
            // given this fragment.
            DialogUtils.showQuoteDialog(getFragmentManager(), new AddQuoteListener(this), null);
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        /* Empty body */
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        /* Empty body */
    }

    @Override
    public void onPageSelected(int position) {
        // Remember the current page
        selectedPage = position;
    }

    /**
     * The "content_type" and "parent_name" keys are the ones CyriFenListActivity and
     * CyriFenListFragment read; type is "category" or "author".
     */
    final void openQuotesList(String type, String name) {
        Bundle args = new Bundle();
        args.putString("content_type", type);
        args.putString("parent_name", name);
        Intent intent = new Intent(getActivity(), CyriFenListActivity.class);
        intent.putExtras(args);
        startActivity(intent);
    }

    /**
     * The loaded map travels in the loaded field, written on the worker thread and read in
     * onPostExecute on the main thread; the QueryResult handed between them is always null.
     */
    private class LoadQuotesTask extends AsyncTask<Void, Void, QueryResult> {
        private HashMap<String, ArrayList<String>> loaded;

        @Override
        protected QueryResult doInBackground(Void... quotes) {
            return loadQuotes(quotes);
        }

        @Override
        protected void onPostExecute(QueryResult quotes) {
            showQuotes(quotes);
        }

        protected QueryResult loadQuotes(Void... params) {
            loaded = QuoteStore.getInstance().getCategoriesAndAuthors();
            return null;
        }

        protected void showQuotes(QueryResult result) {
            // If the fragment was detached while loading, there is no view to update, so the
            // result is dropped.
            if (!isAdded()) {
                return;
            }
            getView().findViewById(R.id.progressbar).setVisibility(View.GONE);
            // Assigned before setupPager because the adapter and its getCount read quotesByType.
            quotesByType = loaded;
            setupPager();
        }

    }

    /**
     * Page 0 lists categories and every other page lists authors. A row tap maps the page index
     * back to the singular type for openQuotesList.
     */
    class FilterPagerAdapter extends PagerAdapter implements AdapterView.OnItemClickListener {
        private HashMap<String, ArrayList<String>> itemsByType;

        public FilterPagerAdapter(Context context, HashMap<String, ArrayList<String>> items) {
            itemsByType = items;
        }

        @Override
        public Object instantiateItem(View collection, int position) {
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
            LinearLayout containerLayout = new LinearLayout(getActivity());
            containerLayout.setGravity(Gravity.CENTER);
            TextView emptyText = (TextView) inflater.inflate(R.layout.view_empty, null, false);
            emptyText.setText(R.string.cyrifen_no_quotes);
            ListView listView = (ListView) inflater.inflate(R.layout.viiew_filters_list, null, false);
            listView.setEmptyView(emptyText);
            // The list and its empty view sit side by side; setEmptyView makes the list show
            // whichever one fits the adapter's count.
            containerLayout.addView(listView, layoutParams);
            containerLayout.addView(emptyText);

            if (!DeviceConfig.isTablet()) {
                // Pad the list, with wider sides in landscape
                int vPadding = getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin);
                int hPadding;
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    hPadding = getResources().getDimensionPixelSize(R.dimen.quotes_list_side_padding_large);
                    listView.setPadding(hPadding, vPadding, hPadding, vPadding);
                } else {
                    hPadding = getResources().getDimensionPixelSize(R.dimen.quotes_list_side_padding_extra_large);
                    listView.setPadding(hPadding, vPadding, hPadding, vPadding);
                }
            }

            // The tag carries the page index so onItemClick can tell which tab the tapped list
            // belongs to.
            listView.setTag(position);
            listView.setOnItemClickListener(this);
            String type = position == 0 ? "categories" : "authors";
            ArrayList<String> items = itemsByType.get(type);
            FilterListAdapter listAdapter = new FilterListAdapter(getActivity(), items);
            // The header row is added only for non-empty lists, and before setAdapter, since older
            // ListView versions reject headers added after the adapter.
            if (items.size() > 0) {
                // "All quotes" header row, only added when there are items
                LinearLayout headerContainer = new LinearLayout(getActivity());
                LinearLayout.LayoutParams headerParams =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                int padding = getResources().getDimensionPixelSize(R.dimen.myquote_header_view_padding);
                headerContainer.setPadding(0, 0, 0, padding);
                TextView headerView = (TextView) inflater.inflate(R.layout.simple_list_item2, null, false);
                headerView.setText(R.string.cyrifen_all_quotes);
                headerView.setOnClickListener(new AllQuotesClickListener(this));
                headerContainer.addView(headerView, headerParams);
                listView.addHeaderView(headerContainer);
            }
            listView.setAdapter(listAdapter);
            ((ViewPager) collection).addView(containerLayout);

            return containerLayout;
        }

        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView((View) arg2);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            return quotesByType.size();
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
            int parentId = (Integer) parent.getTag();
            // Rows are plain TextViews whose text is the name; any other view, such as the
            // header's LinearLayout, yields an empty value.
            String value = view instanceof TextView ? ((TextView) view).getText().toString() : "";
            onFilterSelected(parentId, value);
        }

        /**
         * Handles quote filter selection.
         *
         * @param filterClassId Position of selected filter in layout
         * @param value         Value of selected filter
         */
        private void onFilterSelected(int filterClassId, String value) {
            // Singular forms matter: CyriFenListFragment treats "author" as author and any other
            // non-null type as category.
            String type = filterClassId == 0 ? "category" : "author";
            openQuotesList(type, value);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(position == 0 ? R.string.filters_categories : R.string.filters_authors);
        }
    }

    /**
     * Plain name list for one tab; every row reports id 0, so item ids carry no meaning.
     */
    private class FilterListAdapter extends BaseAdapter {
        private final ArrayList<String> items;

        public FilterListAdapter(Context context, ArrayList<String> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Recycled rows are reused, and only a missing row is inflated.
            if (view == null) {
                view = inflater.inflate(R.layout.simple_list_item2, null, false);
            }
            ((TextView) view).setText((CharSequence) getItem(position));

            return view;
        }
    }
}
