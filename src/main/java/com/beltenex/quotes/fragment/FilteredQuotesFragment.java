/*
 * Lists quotes chosen by the content type in the fragment's arguments: by author, by category,
 * latest, all, favourites, search results or a top-50 list. Each onResume calls refresh, which
 * runs loadContent and then setupList. loadContent reads the arguments, opens a database cursor
 * and sets the title and empty message. setupList builds the list on its first run for a view and
 * afterwards only hands the adapter the new cursor. Tapping a row opens the quote preview with the
 * type, title and item id. applySearch stores a new term in the arguments and reruns both steps.
 */
package com.beltenex.quotes.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.activity.BackupActivity;
import com.beltenex.quotes.activity.QuotePreviewActivity;
import com.beltenex.quotes.activity.QuotesListActivity;
import com.beltenex.quotes.adapters.QuoteCursorAdapter;
import com.beltenex.quotes.model.Quote;
import com.beltenex.quotes.model.QuoteItem;
import com.beltenex.quotes.model.Top50List;
import com.beltenex.quotes.utils.Analytics;
import com.beltenex.quotes.utils.Content.ContentType;
import com.beltenex.quotes.utils.DialogUtils;
import com.beltenex.quotes.utils.Logger;
import com.beltenex.quotes.utils.Top50Loader;
import com.beltenex.lib.utils.DeviceConfig;

import java.util.ArrayList;

import beltenex.quotes.R;

public class FilteredQuotesFragment extends BaseFragment {

    final static String logTag = null;

    QuoteCursorAdapter adapter;
    String contentTitle;
    ContentType contentType;
    private String emptyMessage;
    Cursor cursor;
    int itemId;
    /**
     * Share and display text for each row comes from QuotesHelper.getSharedMessage, not from the
     * adapter itself.
     */
    private QuoteCursorAdapter.DisplayMode adapterCallback = new QuoteCursorAdapter.DisplayMode() {
        @Override
        public String callback(boolean forSharing, Quote quote) {
            return QuotesHelper.getSharedMessage(forSharing, quote);
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Show quote details based on the cursor returned from the adapter
            int dataPosition = position - ((ListView) parent).getHeaderViewsCount();
            if (adapter != null && dataPosition >= 0) {
                Cursor filteredQ = adapter.getCursor();
                if (filteredQ != null) {
                    filteredQ.moveToPosition(dataPosition);
                    Quote quote = new Quote(filteredQ);

                    Bundle args = new Bundle();
                    args.putInt("quote_id", quote.getId());
                    args.putSerializable("content_type", contentType);
                    args.putString("content_title", contentTitle);
                    args.putInt("item_id", itemId);

                    Intent intent = new Intent(getActivity(), QuotePreviewActivity.class);
                    intent.putExtras(args);
                    startActivity(intent);
                }
            }
        }
    };

    /**
     * The bundle must hold "content_type", because loadContent reads it and passes its name to the
     * log on every refresh.
     */
    public static FilteredQuotesFragment newInstance(Bundle args) {
        FilteredQuotesFragment frag = new FilteredQuotesFragment();
        frag.setArguments(args);
        return frag;
    }

    public FilteredQuotesFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cursor is queried again each time the fragment resumes, so the list follows the
        // current database contents.
        refresh();
    }

    final void refresh() {
        loadContent();

        setupList();
    }

    /**
     * On the first call for each view this builds the list: empty view, padding, optional author
     * header and adapter. Later calls only swap in the new cursor.
     */
    private void setupList() {
        // The adapter is null both on first use and after onDestroyView, so each new view gets its
        // own empty view, padding, header and adapter.
        if (adapter == null) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            ViewGroup root = (ViewGroup) getView();

            TextView emptyView = (TextView) inflater.inflate(R.layout.view_empty, null, false);
            // emptyMessage is read only here, so a message set by a later loadContent does not
            // reach an existing empty view.
            emptyView.setText(emptyMessage);
            root.addView(emptyView);

            ListView listView = (ListView) root.findViewById(android.R.id.list);
            listView.setOnItemClickListener(itemClickListener);

            // Padding for the category and author lists
            if (!DeviceConfig.isTablet() &&
                    ((contentType == ContentType.BY_CATEGORY) ||
                            (!DeviceConfig.isTablet() && !DeviceConfig.isLargeTablet() && (contentType == ContentType.BY_AUTHOR)))) {
                int verticalMargin = getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    listView.setPadding(verticalMargin, verticalMargin, verticalMargin, verticalMargin); // l, t, r, b
                } else {
                    int sideMargin = getResources().getDimensionPixelSize(R.dimen.quotes_list_side_padding_large);
                    listView.setPadding(sideMargin, verticalMargin, sideMargin, verticalMargin); // l, t, r, b
                }
            }

            // Wider side padding for the general quote lists
            if (!DeviceConfig.isTablet() &&
                    (contentType == ContentType.TOP50
                            || contentType == ContentType.ALL || contentType == ContentType.LATEST
                            || contentType == ContentType.SEARCH || contentType == ContentType.FAVOURITES
                            || (contentType == ContentType.BY_AUTHOR) && (getActivity() instanceof QuotesListActivity))) {
                int verticalMargin = getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    int sideMargin = getResources().getDimensionPixelSize(R.dimen.quotes_list_side_padding_large);
                    listView.setPadding(sideMargin, verticalMargin, sideMargin, verticalMargin); // l, t, r, b
                } else {
                    int sideMargin = getResources().getDimensionPixelSize(R.dimen.quotes_list_side_padding_extra_large);
                    listView.setPadding(sideMargin, verticalMargin, sideMargin, verticalMargin); // l, t, r, b
                }
            }

            int orientation = getResources().getConfiguration().orientation;
            // The author header is added only for BY_AUTHOR on non-tablets, either in portrait or
            // when hosted by QuotesListActivity.
            if (!DeviceConfig.isTablet() &&
                    ((orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && contentType == ContentType.BY_AUTHOR) || (contentType == ContentType.BY_AUTHOR) && (getActivity() instanceof QuotesListActivity))) {
                // The name and bio come from the row the cursor is on when the header is built.
                Quote sample = new Quote(cursor);
                View header = inflater.inflate(R.layout.view_author_list_info, null, false);
                ((TextView) header.findViewById(R.id.quote_author)).setText(sample.getAuthor().getName());
                ((TextView) header.findViewById(R.id.quote_author_bio)).setText(Html.fromHtml(sample.getAuthor().getBio()));

                // The tag is a Boolean that sets which bio height the next tap applies. It starts
                // false, so the first tap sets the small height and flips the tag to true, and the
                // second tap sets the full height.
                header.setTag(false);
                header.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps are ignored while the header is not on screen.
                        if (v.isShown()) {
                            boolean small = (Boolean) v.getTag();
                            View ta = v.findViewById(R.id.quote_author_bio_holder);
                            if (small) {
                                ta.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.quotes_author_bio_height)));
                            } else {
                                ta.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.quotes_author_bio_height_small)));
                            }

                            v.setTag(!small);
                            ta.invalidate();
                            v.invalidate();
                        }
                    }
                });

                // Headers are added before setAdapter, as older ListView versions require. Because
                // the adapter is built only once per view, the header is never added twice.
                listView.addHeaderView(header);
            }

            adapter = new QuoteCursorAdapter(getActivity(), cursor, R.layout.quote_list_item);
            adapter.setDisplayMode(adapterCallback);
            listView.setAdapter(adapter);
            // With no rows, the list shows emptyView and its message instead.
            listView.setEmptyView(emptyView);
        } else {
            // Later refreshes reuse the existing adapter and only give it the cursor that
            // loadContent just opened.
            adapter.changeCursor(cursor);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // inflate the layout file
        return inflater.inflate(R.layout.fragment_quotes_list_phone, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the adapter makes the next setupList rebuild everything for the new view,
        // instead of updating an adapter bound to the destroyed list.
        adapter = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the cursor this fragment last opened.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only the favourites list has a menu. loadContent calls setHasOptionsMenu only for that
        // type.
        if (contentType == ContentType.FAVOURITES) {
            inflater.inflate(R.menu.menu_favourite_quotes, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Logger.debug(logTag, "SELECTED Type: " + contentType.name() + " isVisible: " + isVisible()
                + " | isAdded: " + isAdded() + " | isDetached: "
                + isDetached() + " | isInLayout: " + isInLayout() + " | isMenuVisible: "
                + isMenuVisible());
        boolean thisId;
        // Removal waits for the user to confirm in the dialog. After confirming, refresh queries
        // again so the cleared list shows at once.
        if (item.getItemId() == R.id.menu_remove_all) {
            Analytics.trackFavouritesEvent("REMOVE_ALL");
            DialogUtils.showConfirmDialog(getFragmentManager(), R.string.dialog_remove_favourites_title, R.string.dialog_remove_favourites_msg, R.string.yes, R.string.no, new DialogUtils.OnDismissCallback() {
                @Override
                public void callback(boolean confirmed) {
                    if (confirmed) {
                        BQApp.getDatabase().removeAllFavourites();
                        refresh();
                    }
                }
            });
            thisId = true;
        } else {
            // Backup and export run their actions here, but the return value still comes from the
            // superclass.
            if (item.getItemId() == R.id.menu_backup) {
                Analytics.trackFavouritesEvent("BACKUP");
                Intent intent = new Intent(getActivity(), BackupActivity.class);
                startActivity(intent);
            } else if (item.getItemId() == R.id.menu_export) {
                Analytics.trackFavouritesEvent("EXPORT");
                if (BQApp.isPro()) {
                    DialogUtils.showExportDialog(getActivity(), getFragmentManager());
                } else {
                    DialogUtils.showUpgradeDialog(getFragmentManager(), true, "FAVOURITES");
                }
            }
            thisId = super.onOptionsItemSelected(item);
        }
        return thisId;
    }

    final void loadContent() {
        Bundle args = getArguments();
        // The type of content to filter the quotes on
        contentType = (ContentType) args.getSerializable("content_type");
        contentTitle = args.getString("content_title");

        if (contentType == ContentType.BY_AUTHOR) {
            itemId = args.getInt("item_id");
            cursor = BQApp.getDatabase().getQuotesByAuthor(itemId);
        } else if (contentType == ContentType.BY_CATEGORY) {
            itemId = args.getInt("item_id");
            cursor = BQApp.getDatabase().getQuotesByCategory(itemId);
        } else if (contentType == ContentType.LATEST) {
            // For LATEST, ALL, FAVOURITES and SEARCH, the title from the arguments is replaced by
            // a fixed string.
            contentTitle = getString(R.string.quotes_content_latest);
            cursor = BQApp.getDatabase().getLatestQuotes();
        } else if (contentType == ContentType.ALL) {
            contentTitle = getString(R.string.quotes_content_all);
            cursor = BQApp.getDatabase().getAllQuotes();
        } else if (contentType == ContentType.FAVOURITES) {
            setHasOptionsMenu(true);
            contentTitle = getString(R.string.quotes_content_favourite);
            cursor = BQApp.getDatabase().getFavouriteQuotes();
            emptyMessage = getActivity().getString(R.string.quotes_no_favourites);
        } else if (contentType == ContentType.SEARCH) {
            contentTitle = getString(R.string.quotes_content_search);
            String searchStr = args.getString("search_term");
            // With no search term, cursor is not reassigned and keeps its previous value.
            if (searchStr != null) {
                cursor = BQApp.getDatabase().searchQuotes(searchStr);
            }
            emptyMessage = getActivity().getString(R.string.quotes_no_results);
        } else if (contentType == ContentType.TOP50) {
            itemId = args.getInt("item_id");
            Top50List top50 = Top50Loader.getTop50();
            if (top50 != null) {
                // ids starts as today's list, so an itemId other than 0, 1 or 2 still shows
                // today's quotes. In that case the title stays as passed in the arguments.
                ArrayList<QuoteItem> ids = top50.getToday();
                switch (itemId) {
                    case 0:
                        ids = top50.getToday();
                        contentTitle = getString(R.string.quotes_content_top50_today);
                        break;
                    case 1:
                        ids = top50.getThisWeek();
                        contentTitle = getString(R.string.quotes_content_top50_this_week);
                        break;
                    case 2:
                        ids = top50.getAllTime();
                        contentTitle = getString(R.string.quotes_content_top50_all_time);
                        break;
                }
                if (ids != null) {
                    cursor = BQApp.getDatabase().getQuotes(ids);
                }
                emptyMessage = getString(R.string.quotes_no_results);
            } else {
                emptyMessage = getString(R.string.quotes_problem_loading);
            }
        }
        Logger.debug(logTag, "Type: " + contentType.name());
    }

    /**
     * Storing the term in the arguments makes later refreshes from onResume repeat the same
     * search.
     */
    public void applySearch(String term) {
        getArguments().putString("search_term", term);
        loadContent();
        setupList();
    }

}
