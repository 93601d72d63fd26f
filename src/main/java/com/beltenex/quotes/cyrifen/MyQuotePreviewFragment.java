/*
 * Pages through the quotes of one category, one author, or all quotes, one per page. It shows the
 * title and a "position of total" line, and offers share and copy for the current page. Arguments
 * give "content_type", "parent_name" and "selected_position". onSaveInstanceState writes the
 * current page into the arguments bundle and stores it as "cached_arguments", which
 * onActivityCreated prefers when restoring. showPageInfo lets code outside the class reach the
 * private updatePageInfo.
 */
package com.beltenex.quotes.cyrifen;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltenex.quotes.fragment.BaseFragment;
import com.beltenex.quotes.utils.ActivityHelper;
import com.beltenex.quotes.utils.Prefs;

import java.util.ArrayList;

import beltenex.quotes.R;

public class MyQuotePreviewFragment extends BaseFragment {
    public static final String TAG = MyQuotePreviewFragment.class.getName();

    private ArrayList<Quote> quotes;
    private String title;
    ViewPager pager;

    /**
     * PageChangeListener is given this fragment when the field is initialized.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

    // Updates the page info of the given fragment
    static void showPageInfo(MyQuotePreviewFragment fragment, int position) {
        fragment.updatePageInfo(position);
    }

    public static MyQuotePreviewFragment newInstance(Bundle arguments) {
        MyQuotePreviewFragment fragment = new MyQuotePreviewFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pager = (ViewPager) getView().findViewById(R.id.viewpager);
        // Pager state is not saved itself; the position comes back through "cached_arguments"
        // instead.
        pager.setSaveEnabled(false);
        pager.setOnPageChangeListener(pageChangeListener);
        Bundle arguments = null;
        // A saved bundle holds the page the user was on, so it takes precedence over the original
        // arguments.
        if (savedInstanceState != null) {
            arguments = savedInstanceState.getBundle("cached_arguments");
        }
        if (arguments == null) {
            arguments = getArguments();
        }
        initPager(arguments);
        setHasOptionsMenu(true);
    }

    private void initPager(Bundle extras) {
        String contentType = extras.getString("content_type");
        title = extras.getString("parent_name");
        // A missing "selected_position" reads as 0, the first quote.
        int selectedPosition = extras.getInt("selected_position");

        if (contentType != null) {
            if (contentType.equals("author")) {
                quotes = QuoteStore.getInstance().getQuotesByAuthor(title);
            } else {
                quotes = QuoteStore.getInstance().getQuotesByCategory(title);
            }
        } else {
            quotes = QuoteStore.getInstance().getAllQuotes();
            title = getString(R.string.cyrifen_all_quotes);
        }

        QuotePagerAdapter adapter = new QuotePagerAdapter(getActivity(), quotes);
        pager.setAdapter(adapter);
        pager.setCurrentItem(selectedPosition);

        // For position 0 the info text is filled in directly; other positions are left to the
        // page-change listener.
        if (selectedPosition == 0) {
            updatePageInfo(0);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_myquote_preview, menu);
    }

    private void updatePageInfo(int position) {
        // Position is 0-based, so the third of five quotes (position 2) passes 3 and 5 to the
        // format string.
        String currentPage = getString(R.string.quote_preview_items_stats, position + 1, quotes.size());
        ((TextView) getView().findViewById(R.id.info1)).setText(title);
        ((TextView) getView().findViewById(R.id.info2)).setText(currentPage);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // Share and copy act on the quote under the pager's current page.
        final Quote quote = quotes.get(pager.getCurrentItem());
        switch (item.getItemId()) {
            case R.id.action_share:
                ActivityHelper.shareQuote(getActivity(), quote);
                handled = true;
                break;
            case R.id.action_copy:
                ActivityHelper.copyQuote(getActivity(), quote);
                handled = true;
                break;
            default:
                handled = false;
                break;
        }

        return handled;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_myquote_preview, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Save current ViewPager position
        if (outState != null) {
            Bundle arguments = getArguments();
            if (arguments == null) {
                arguments = new Bundle();
            }

            // Mutates the arguments bundle itself, so the saved position also stays in the
            // fragment's arguments.
            arguments.putInt("selected_position", pager.getCurrentItem());
            outState.putBundle("cached_arguments", arguments);
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * One page per quote; the tap-zone preference is read once when the adapter is built.
     */
    class QuotePagerAdapter extends PagerAdapter {
        private final ArrayList<Quote> quotes;
        private LayoutInflater inflater;
        private boolean tapZonesEnabled;
        private View.OnClickListener tapZoneListener = new TapZoneListener(this);

        public QuotePagerAdapter(Context context, ArrayList<Quote> quotes) {
            this.quotes = quotes;

            inflater = LayoutInflater.from(context);
            tapZonesEnabled = Prefs.getBoolean("app_preference_use_tapzones");
        }

        @Override
        public Object instantiateItem(View collection, int position) {
            Quote quote = quotes.get(position);
            View view = inflater.inflate(R.layout.view_myquote_preview, null);
            TextView categoryView = (TextView) view.findViewById(R.id.quote_category);
            String category = String.format(getString(R.string.quote_preview_category), quote.getCategory());
            categoryView.setText(category);
            ((TextView) view.findViewById(R.id.quote_body)).setText("\"" + quote.getBody() + "\"");
            ((TextView) view.findViewById(R.id.quote_author)).setText(quote.getAuthor());
            ((ViewPager) collection).addView(view);

            // Tap zones are hidden by default in the layout and shown only when the preference is
            // on, all sharing one listener.
            if (tapZonesEnabled) {
                View tapZoneLeft = view.findViewById(R.id.preview_tapzone_left);
                View tapZoneRight = view.findViewById(R.id.preview_tapzone_right);
                tapZoneLeft.setVisibility(View.VISIBLE);
                tapZoneRight.setVisibility(View.VISIBLE);
                tapZoneLeft.setOnClickListener(tapZoneListener);
                tapZoneRight.setOnClickListener(tapZoneListener);
            }

            return view;
        }

        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView((View) arg2);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as the key, so identity comparison
            // suffices.
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            return quotes.size();
        }
    }
}
