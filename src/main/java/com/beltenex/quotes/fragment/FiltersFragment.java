/*
 * Shows two checkable filter lists in a tabbed pager, categories on page 0 and authors on page 1,
 * where each row's check mark mirrors column 2 of its cursor row. reloadData starts a
 * LoadFiltersTask that queries both cursors off the main thread. onDataLoaded hands the cursors to
 * the fragment and either builds the pager or swaps them into the existing adapter. A row tap goes
 * through onItemClick to updateFilter, which writes the flipped flag to the database and calls
 * reloadData, so every toggle requeries both lists. The shared cursors array is replaced by each
 * finished load, and currentPage decides which page's list is redrawn.
 */
package com.beltenex.quotes.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.CursorAdapter;
import android.widget.ListView;

import com.beltenex.lib.util.DeviceConfig;
import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.model.Quote;
import com.beltenex.quotes.utils.Analytics;
import com.beltenex.quotes.utils.DialogUtils;
import com.beltenex.quotes.utils.Logger;
import com.beltenex.quotes.view.PagerSlidingTabStrip;

import beltenex.quotes.R;

public class FiltersFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    private static final String TAG = FiltersFragment.class.getName();

    /**
     * Set in onActivityCreated and read by instantiateItem and newView, so it must be assigned
     * before any load finishes and the pager is built.
     */
    private LayoutInflater inflater;
    /**
     * The most recent load; starting a new one cancels it first.
     */
    private LoadFiltersTask loadTask;
    private FilterPagerAdapter pagerAdapter;
    /**
     * Index is the page index; null until the first load finishes.
     */
    private Cursor[] cursors;
    /**
     * Index of the selected page. getItemPosition reads it to decide which page's list is
     * refreshed.
     */
    int currentPage;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        inflater = LayoutInflater.from(getActivity());

        // Runs after the inflater is assigned because the adapters built when this load finishes
        // inflate their views with it.
        reloadData();

        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroy() {
        // A cancelled task closes its own cursors in onCancelled, so a load still running at
        // destroy never reaches the fragment.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        // Closes only the cursors the fragment currently holds.
        closeCursors(cursors);
        super.onDestroy();
    }

    /**
     * Accepts a null array and skips null entries, so it can run before a load has produced
     * anything.
     */
    private static void closeCursors(Cursor[] cs) {
        if (cs == null) return;
        for (Cursor c : cs) {
            if (c != null) c.close();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_filters, container, false);
    }

    private void loadCursors() {
        cursors = new Cursor[2];
        cursors[0] = BQApp.getDatabase().getCategoryFilters();
        cursors[1] = BQApp.getDatabase().getAuthorFilters();
    }

    /**
     * Moves the page's cursor to the tapped row and reads its active flag from column 2. A flag of
     * 1 turns the row off; any other value is treated as 0 and turns it on. Example: flag 1 logs
     * false and calls setActive(id, false). Nothing happens if the page has no cursor.
     */
    private void updateFilter(int page, int itemId, String name, int position) {
        Cursor c = cursors[page];
        if (c != null) {
            c.moveToPosition(position);
            int prevActive = c.getInt(2);
            if (prevActive == 1) {
                prevActive = 1; // wanted to be inactive
            } else {
                prevActive = 0; // wanted to be active
            }

            if (page == 0) {
                // The analytics flag is true when the filter is being switched on.
                Analytics.logCategoryFilter(prevActive == 0, name);
                BQApp.getDatabase().setCategoryActive(itemId, (prevActive == 1 ? false : true));
            } else if (page == 1) {
                Analytics.logAuthorFilter(prevActive == 0, name);
                BQApp.getDatabase().setAuthorActive(itemId, (prevActive == 1 ? false : true));
            }

            // Requeries both lists so the check marks show the stored state.
            reloadData();
        }
    }

    /**
     * Cancelling first means only the newest run can deliver cursors. On Honeycomb and later,
     * execute() runs tasks one at a time on a shared serial executor, so the thread pool is chosen
     * instead.
     */
    final void reloadData() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = new LoadFiltersTask();
        if (DeviceConfig.isHoneycombOrLater()) {
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            loadTask.execute();
        }
    }

    /**
     * The first call builds the pager and tabs. Later calls swap in the new cursors, and
     * notifyDataSetChanged makes the ViewPager call getItemPosition for each live page, which is
     * where the lists get their new cursors.
     */
    private void setupPager() {
        if (pagerAdapter == null) {
            ViewPager pager = (ViewPager) getView().findViewById(R.id.viewpager);
            pager.setSaveEnabled(false);

            pagerAdapter = new FilterPagerAdapter(getActivity(), cursors);
            pager.setAdapter(pagerAdapter);

            PagerSlidingTabStrip pagerTabs = (PagerSlidingTabStrip) getView().findViewById(R.id.tabs);
            pagerTabs.setViewPager(pager);
            // Page changes reach onPageSelected through the tab strip, which keeps currentPage in
            // step.
            pagerTabs.setOnPageChangeListener(this);
        } else {
            pagerAdapter.setCursors(cursors);
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_filters, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_select_all) {
            DialogUtils.showSelectionDialog(getFragmentManager(), R.array.filters_items_selection_names, new FilterSelectionListener(this));

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    /**
     * The Quote result is always null. The cursors travel through the loaded field instead.
     */
    private class LoadFiltersTask extends AsyncTask<Void, Void, Quote> {

        // Cursors from this run. They are handed to the fragment only in onDataLoaded.
        private volatile Cursor[] loaded;

        @Override
        protected void onCancelled() {
            // Cancellation can come before the query sets loaded; closeCursors then receives null
            // and does nothing.
            closeCursors(loaded);
        }

        @Override
        protected Quote doInBackground(Void... args) {
            return loadCursorsInBackground(args);
        }

        @Override
        protected void onPostExecute(Quote q) {
            onDataLoaded(q);
        }

        protected Quote loadCursorsInBackground(Void... args) {
            // The array index is the page index: 0 is categories and 1 is authors.
            Cursor[] result = new Cursor[2];
            result[0] = BQApp.getDatabase().getCategoryFilters();
            result[1] = BQApp.getDatabase().getAuthorFilters();
            // Volatile so the main thread sees the array written on the worker thread.
            loaded = result;
            return null;
        }

        protected void onDataLoaded(Quote q) {
            // A detached fragment cannot show the data, so the cursors are closed here rather than
            // leaked.
            if (!isAdded()) {
                closeCursors(loaded);
                return;
            }
            // From here the fragment owns these cursors, and onDestroy closes them.
            cursors = loaded;

            getView().findViewById(R.id.progressbar).setVisibility(View.GONE);
            setupPager();
        }
    }

    /**
     * Builds one ListView page per cursor, so the page count is the array length, which is 2.
     */
    private class FilterPagerAdapter extends PagerAdapter implements AdapterView.OnItemClickListener {

        private Cursor[] cursors;

        public FilterPagerAdapter(Context ctx, Cursor[] cursors) {
            this.cursors = cursors;
        }

        public void setCursors(Cursor[] cursors) {
            this.cursors = cursors;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // Pages are added to the pager by hand below, so the list is inflated without a
            // parent.
            ListView pageList = (ListView) inflater.inflate(R.layout.viiew_filters_list, null, false);
            // Only phones get side padding, which is larger in landscape than in portrait.
            if (!DeviceConfig.isTablet()) {
                int vPadding = getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin);
                int hPadding;
                Configuration c = getResources().getConfiguration();
                if (c.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    hPadding = getResources().getDimensionPixelSize(R.dimen.quotes_list_side_padding_large);
                } else {
                    hPadding = getResources().getDimensionPixelSize(R.dimen.quotes_list_side_padding_extra_large);
                }
                pageList.setPadding(hPadding, vPadding, hPadding, vPadding);
            }
            // The page index stored here is read back by onItemClick and getItemPosition.
            pageList.setTag(position);
            pageList.setOnItemClickListener(this);
            pageList.setAdapter(new FilterListAdapter(getActivity(), pageList, cursors[position]));

            ((ViewPager) container).addView(pageList);
            return pageList;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return this.cursors.length;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The page comes from the list's tag. The id is the row id that CursorAdapter reads
            // from the cursor's _id column, and position is the row index used to reposition the
            // cursor.
            int page = (Integer) parent.getTag();
            CheckedTextView c = (CheckedTextView) view;
            String folderName = "";
            if (view instanceof CheckedTextView) {
                folderName = ((CheckedTextView) view).getText().toString();
            }
            Logger.debug(TAG, "is checked?: " + c.isChecked() + " | name: " + folderName);
            updateFilter(page, (int)id, folderName, position);
        }

        /**
         * Each list gets the new cursor for its page. The super result keeps the page views
         * instead of recreating them.
         */
        @Override
        public int getItemPosition(Object object) {
            Logger.debug(TAG, "getItemPosition, currentPage: " + currentPage);
            if (object instanceof ListView) {
                Logger.debug(TAG, "is ListView");
                ListView lv = (ListView) object;
                int page  = (Integer) lv.getTag();
                FilterListAdapter adapter = (FilterListAdapter) lv.getAdapter();
                // changeCursor closes the cursor it replaces, so older cursors are released as the
                // new ones arrive.
                adapter.changeCursor(cursors[page]);
                if (page == currentPage) {
                    Logger.debug(TAG, "updating page: " + currentPage);
                    adapter.notifyDataSetChanged();
                }
            }
            return super.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Any position other than 0 gets the authors title.
            return getString(position == 0 ? R.string.filters_categories : R.string.filters_authors);
        }
    }

    /**
     * Binds column 1 as the row text and column 2 as the active flag. The check state is kept by
     * the ListView through setItemChecked, not by the row view.
     */
    private class FilterListAdapter extends CursorAdapter {

        private final ListView listView;

        public FilterListAdapter(Context context, ListView listView, Cursor c) {
            super(context, c);
            this.listView = listView;
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            View v = inflater.inflate(R.layout.simple_list_item_checked, null, false);
            // CursorAdapter binds the view again after newView returns, so this call repeats that
            // binding.
            bindView(v, context, cursor);
            return v;
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            String name = cursor.getString(1);
            boolean isActive = cursor.getInt(2) == 1 ? true : false;

            ((CheckedTextView) view.findViewById(android.R.id.text1)).setText(name);
            listView.setItemChecked(cursor.getPosition(), isActive);
        }
    }
 }
