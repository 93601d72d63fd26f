/*
 * Pages a set of quote lists for a ViewPager, one ListView per cursor. setCursors must supply the
 * array before the pager asks for a count, since getCount reads its length. instantiateItem
 * inflates a page, pads it on larger screens, and shows either an empty-state message or a
 * QuoteCursorAdapter. It tags the list with its page, so onItemClick can find the cursor behind a
 * tapped row and report the quote id. getItemPosition swaps in the cursor for the page set by
 * setCurrentPage when the pager re-checks its items.
 */
package com.beltenex.quotes.adapters;

import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.beltenex.lib.device.DeviceConfig;
import com.beltenex.quotes.model.Quote;
import com.beltenex.quotes.utils.Logger;

import beltenex.quotes.R;

public class QuotesTabAdapter extends PagerAdapter
        implements AdapterView.OnItemClickListener {

    private static final String TAG = QuotesTabAdapter.class.getName();

    private final Context context;
    private final String[] titles;
    private final QuoteCursorAdapter.DisplayMode adapterMode;
    /**
     * Indexed by page, like titles; a null entry marks a page whose data failed to load.
     */
    private Cursor[] cursors;
    private OnQuoteClickListener listener;
    private int currentPage;
    private LayoutInflater inflater;

    public QuotesTabAdapter(Context context, String[] titles, QuoteCursorAdapter.DisplayMode mode) {
        this.context = context;
        this.titles = titles;
        this.adapterMode = mode;
        inflater = LayoutInflater.from(context);
    }

    public void setCursors(Cursor[] cursors) {
        this.cursors = cursors;
    }

    @Override
    public Object instantiateItem(View collection, int position) {
        // Inflated without a parent and attached to the pager by hand below; the returned view is
        // the page's key, matched by identity in isViewFromObject.
        View view = inflater.inflate(R.layout.view_quotes_page, null, false);

        TextView emptyText = (TextView) view.findViewById(android.R.id.empty);
        ListView listView = (ListView) view.findViewById(R.id.listview);
        listView.setEmptyView(emptyText);

        // The listview gets an outside padding on large screen devices
        if (!DeviceConfig.isPhone()) {
            // The vertical margin applies in both orientations, while the side padding is larger
            // in landscape than in portrait.
            int paddingVDp =
                context.getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin);
            if (context.getResources().getConfiguration().orientation ==
                    Configuration.ORIENTATION_PORTRAIT) {
                int paddingHDp =
                    context.getResources()
                        .getDimensionPixelSize(R.dimen.quotes_list_side_padding_large);
                listView.setPadding(paddingHDp, paddingVDp, paddingHDp, paddingVDp);
            } else {
                int paddingHDp =
                    context.getResources()
                        .getDimensionPixelSize(R.dimen.quotes_list_side_padding_extra_large);
                listView.setPadding(paddingHDp, paddingVDp, paddingHDp, paddingVDp);
            }
        }

        // Only a non-empty cursor gets an adapter, a tag and the click listener; null and empty
        // pages carry no tag, so getItemPosition leaves them as they are.
        Cursor cursor = cursors[position];
        if (cursor == null) {
            emptyText.setText(R.string.quotes_problem_loading);
        } else if (cursor.getCount() == 0) {
            emptyText.setText(R.string.quotes_no_results);
        } else {
            listView.setTag(position);
            listView.setOnItemClickListener(this);
            QuoteCursorAdapter adapter = new QuoteCursorAdapter(context, cursor, R.layout.quote_list_item);
            adapter.setDisplayMode(adapterMode);
            listView.setAdapter(adapter);
        }

        ((ViewPager)collection).addView(view);

        return view;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getCount() {
        return cursors.length;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tag set in instantiateItem gives the page, and the row position moves that page's
        // cursor to the tapped quote; a listener must be set before the first tap.
        int page = (Integer) parent.getTag();
        Cursor cursor = cursors[page];
        cursor.moveToPosition(position);
        Quote quote = new Quote(cursor);
        listener.onQuoteClick(page, quote.getId());
    }

    /**
     * Refreshes the cursor of the list on the current page.
     */
    @Override
    public int getItemPosition(Object object) {
        Logger.debug(TAG, "getItemPosition, currentPage: " + currentPage);
        QuoteCursorAdapter adapter;
        if (object instanceof View) {
            Logger.debug(TAG, "is ListView");
            ListView list = (ListView) ((View) object).findViewById(R.id.listview);
            if (list != null && list.getTag() != null) {
                int position = (Integer) list.getTag();
                // Only the list whose tag equals currentPage gets the new cursor; other pages keep
                // their adapters until they are rebuilt.
                if (position == currentPage) {
                    Logger.debug(TAG, "updating page: " + currentPage);
                    adapter = ((QuoteCursorAdapter) list.getAdapter());
                    adapter.changeCursor(cursors[position]);
                    adapter.notifyDataSetChanged();
                }
            }
        }
        // PagerAdapter returns POSITION_UNCHANGED by default, so the pager keeps the existing view
        // instead of recreating it.
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    public void setOnQuoteClickListener(OnQuoteClickListener listener) {
        this.listener = listener;
    }

    /**
     * Read only by getItemPosition, to pick the page whose cursor gets swapped.
     */
    public void setCurrentPage(int position) {
        this.currentPage = position;
    }

    /**
     * Receives the page index and the id of the tapped quote.
     */
    public interface OnQuoteClickListener {

        public void onQuoteClick(int page, int quoteId);
    }
}
