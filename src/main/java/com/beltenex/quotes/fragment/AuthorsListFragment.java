/*
 * Sticky-header list of authors, used for the full list (ALL) or for search results (SEARCH). It
 * sets up the list and empty view in onActivityCreated and calls loadData. queryCursor adds a
 * search on the "search_term" argument to the base query, and refreshAdapter builds or updates the
 * adapter. On non-phone devices outside search, one row stays checked; its position is saved in
 * onSaveInstanceState and restored when the adapter is first built. setSearchTerm rewrites the
 * argument and reloads.
 */
package com.beltenex.quotes.fragment;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.beltenex.lib.util.DeviceConfig;
import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.adapters.AuthorsAdapter;
import com.beltenex.quotes.utils.Content;
import com.beltenex.quotes.utils.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;

import beltenex.quotes.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class AuthorsListFragment extends BaseAuthorsFragment {

    private StickyListHeadersListView listView;
    private AuthorsAdapter adapter;
    private int selectedPosition;

    public static AuthorsListFragment newInstance(Bundle extras) {
        AuthorsListFragment fragment = new AuthorsListFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_authors_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.log(TAG, "onActivityCreated");

        // The stored value is offset by one so that 0 can mean nothing to restore. A saved -1
        // becomes 0 and fails the later check; a saved 3 becomes 4 and checks row 3. Without saved
        // state the field keeps its default of 0.
        if (savedInstanceState != null) {
            // restore the position of the selected item index
            // adding one because we will substract it later when restoring the selection 
            selectedPosition = savedInstanceState.getInt("selected_item_position") + 1;
        }

        // Only the full list gets the sort and switch-layout menu; search results have none.
        if (contentType == Content.ContentType.ALL) {
            setHasOptionsMenu(true);
        }

        listView = (StickyListHeadersListView) getView().findViewById(R.id.listview);
        listView.setOnItemClickListener(this);

        PauseOnScrollListener listener = new PauseOnScrollListener(ImageLoader.getInstance(), false, true);
        listView.setOnScrollListener(listener);

        // Phones and search show no checked row, and fast scroll is on only for the full list.
        // Tablets outside search use single choice, so the picked author stays highlighted, and
        // fast scroll is off. Choice mode is set only on Honeycomb or later.
        if (DeviceConfig.isPhone() || contentType == Content.ContentType.SEARCH) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
            }
            listView.setFastScrollEnabled(contentType != Content.ContentType.SEARCH);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            }
            listView.setFastScrollEnabled(false);
        }

        ViewGroup v = (ViewGroup) getView();
        TextView empty = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null, false);
        v.addView(empty);
        listView.setEmptyView(empty);

        loadData();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        MenuItem item = menu.findItem(R.id.action_switch_layout);
        // findItem returns null when the inflated menu has no such item, and then the update is
        // skipped.
        if (item != null) {
            item.setIcon(R.drawable.ic_action_grid_view);
            item.setTitle(R.string.ab_show_multi_column);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        if (item.getItemId() == R.id.action_switch_layout) {
            // switch to the grid layout
            layoutListener.onLayoutChange(true);
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    protected void refreshAdapter() {
        // Null when neither ALL nor a non-empty search term produced a query.
        if (cursor != null) {
            if (adapter != null) {
                adapter.setCursor(cursor, sortColumn);
                adapter.notifyDataSetChanged();
            } else {
                // Example: a tablet in portrait outside search gets the big-image row. A tablet in
                // landscape, any phone, or any search gets the row with a normal image.
                int orientation = getResources().getConfiguration().orientation;
                int layoutRes = R.layout.author_list_item_with_image;
                if (!DeviceConfig.isPhone() && orientation != Configuration.ORIENTATION_LANDSCAPE &&
                        contentType != Content.ContentType.SEARCH) {
                    layoutRes = R.layout.author_list_item_big_image; 
                }

                adapter = new AuthorsAdapter(getActivity(), cursor, sortColumn,
                        new AuthorListClickListener(this), layoutRes, contentType);
                listView.setAdapter(adapter);

                // Search results switch the adapter to search mode and get wider side padding:
                // large in portrait, extra large in any other orientation.
                if (contentType == Content.ContentType.SEARCH) {
                    adapter.setSearchMode(true);

                    int vPadding = getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin);
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        int hPadding = getResources().getDimensionPixelSize(R.dimen.quotes_list_side_padding_large);
                        listView.setPadding(hPadding, vPadding, hPadding, vPadding);
                    } else {
                        int hPadding = getResources().getDimensionPixelSize(R.dimen.quotes_list_side_padding_extra_large);
                        listView.setPadding(hPadding, vPadding, hPadding, vPadding);
                    }
                }

                TextView empty = (TextView) listView.getEmptyView();
                empty.setText(R.string.authors_no_results);

                // Restore selection and scroll to it
                if (selectedPosition - 1 > -1) {
                    // Checks the row and scrolls to it. This runs only when the adapter is first
                    // created, so the restore happens once.
                    listView.setItemChecked(selectedPosition - 1, true);
                    listView.setSelection(selectedPosition - 1);
                }   
            }
        }
    }

    /**
     * Needs a non-null arguments bundle, as set by newInstance. The new load ends in
     * refreshAdapter, which hands the new cursor to the existing adapter.
     */
    public void setSearchTerm(String term) {
        getArguments().putString("search_term", term);
        loadData();
    }

    @Override
    protected boolean queryCursor() {
        boolean handled = false;
        if (!super.queryCursor()) {
            String term = getArguments().getString("search_term");
            Logger.log(TAG, "searching for: " + term);
            if (!TextUtils.isEmpty(term)) {
                cursor = BQApp.getDatabase().searchAuthors(term);
                handled = true;
            }
        }

        return handled;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The value written here is read back in onActivityCreated. When no row is checked, for
        // example in CHOICE_MODE_NONE, ListView reports -1, which becomes no restored selection.
        if (outState == null) {
            outState = new Bundle();
        }

        // Save current activated position.
        outState.putInt("selected_item_position", listView.getCheckedItemPosition());

        super.onSaveInstanceState(outState);
    }
}
