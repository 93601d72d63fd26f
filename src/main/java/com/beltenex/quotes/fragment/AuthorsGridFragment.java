/*
 * Grid presentation of authors built on BaseAuthorsFragment's loading. onActivityCreated wires
 * clicks, a scroll listener for the image loader and an empty-state view, then calls loadData. The
 * base class's background task fills the shared cursor and calls refreshAdapter back on the UI
 * thread. The switch-layout menu item asks layoutListener to show the list layout instead.
 */
package com.beltenex.quotes.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.beltenex.quotes.adapters.AuthorsAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;

import beltenex.quotes.R;

public class AuthorsGridFragment extends BaseAuthorsFragment {

    private AuthorsAdapter adapter;
    private GridView gridView;

    public static AuthorsGridFragment newInstance(Bundle extras) {
        AuthorsGridFragment fragment = new AuthorsGridFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_authors_grid, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without this, neither the base menu (sort, switch layout) nor this class's tweak of it
        // would appear.
        this.setHasOptionsMenu(true);

        gridView = (GridView) getView().findViewById(R.id.gridview);
        gridView.setOnItemClickListener(this);

        // The flags are pauseOnScroll=false and pauseOnFling=true, so image loading keeps running
        // during slow scrolls and stops only while the grid is flung.
        PauseOnScrollListener listener = new PauseOnScrollListener(ImageLoader.getInstance(), false, true);
        gridView.setOnScrollListener(listener);

        ViewGroup v = (ViewGroup) getView();
        // Inflated without a parent and attached to the fragment's root by hand, because an empty
        // view must be in the hierarchy to be shown.
        TextView empty = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null, false);
        v.addView(empty);
        gridView.setEmptyView(empty);

        loadData();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The base class inflates the menu. Here the switch item gets the list icon and title,
        // since pressing it leaves the grid.
        super.onCreateOptionsMenu(menu, inflater);

        MenuItem item = menu.findItem(R.id.action_switch_layout);
        item.setIcon(R.drawable.ic_action_list_view);
        item.setTitle(R.string.ab_show_single_column);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        if (item.getItemId() == R.id.action_switch_layout) {
            // switch to the list layout
            layoutListener.onLayoutChange(false);
        } else {
            // Any other item, including sort, goes to the base class.
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    protected void refreshAdapter() {
        // The cursor stays null when the base query did not handle the content type, so nothing is
        // shown.
        if (cursor != null) {
            // On later loads, such as after a sort change, the existing adapter gets the new
            // cursor. Only the first load creates the adapter.
            if (adapter != null) {
                adapter.setCursor(cursor, sortColumn);
                adapter.notifyDataSetChanged();
            } else {
                adapter = new AuthorsAdapter(getActivity(), cursor, sortColumn, new AuthorClickListener(this),
                        R.layout.author_grid_item, contentType);
                gridView.setAdapter(adapter);

                // The no-results text is set only once a result exists, so it cannot appear while
                // loading is still under way.
                TextView empty = (TextView) gridView.getEmptyView();
                empty.setText(R.string.authors_no_results);
            }
        }
    }

}
