/*
 * Lists the quotes of one category, one author, or all quotes, as chosen by the "content_type" and
 * "parent_name" arguments. It offers edit and remove on a long-press context menu and remove-all
 * from the options menu. refresh reloads: loadArguments queries QuoteStore and sets the title, and
 * setupList builds the list on its first run and later only swaps new data into the existing
 * adapter. The edit, item-click and remove-all listeners all receive this fragment.
 */
package com.beltenex.quotes.cyrifen;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.beltenex.lib.device.DeviceConfig;
import com.beltenex.quotes.fragment.BaseFragment;
import com.beltenex.quotes.utils.DialogUtils;
import com.beltenex.quotes.utils.Prefs;

import java.util.ArrayList;

import beltenex.quotes.R;

public class CyriFenListFragment extends BaseFragment {
    String contentType;
    String parentName;
    /**
     * Current quotes shown in the list; onContextItemSelected indexes this list by row position.
     */
    ArrayList<Quote> quotes;
    private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);
    private QuoteListAdapter adapter;

    public static CyriFenListFragment newInstance(Bundle arguments) {
        CyriFenListFragment fragment = new CyriFenListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        refresh();
        setHasOptionsMenu(true);
    }

    /**
     * loadArguments itself ends with setupList, so each refresh runs setupList twice: once to
     * build or update, then again with the same quotes.
     */
    final void refresh() {
        loadArguments();
        setupList();
    }

    private void setupList() {
        // A null adapter marks the first run, when the empty view, click listener, padding and
        // context menu are set up once.
        if (adapter == null) {
            // No adapter - rebuild the whole list
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            ViewGroup container = (ViewGroup) getView();
            TextView emptyView = (TextView) inflater.inflate(R.layout.view_empty, null, false);
            emptyView.setText(R.string.quotes_no_results);
            // The empty view goes into the fragment's root view so setEmptyView can toggle it
            // against the list.
            container.addView(emptyView);

            ListView list = (ListView) container.findViewById(android.R.id.list);
            list.setOnItemClickListener(itemClickListener);

            // Pad the list, with wider sides in landscape
            int vPadding = getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin);
            int hPadding;
            // Phones get side padding, wider in landscape than portrait; tablets keep the layout's
            // own padding.
            if (!DeviceConfig.isTablet()) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    hPadding = getResources().getDimensionPixelSize(R.dimen.quotes_list_side_padding_large);
                    list.setPadding(hPadding, vPadding, hPadding, vPadding);
                } else {
                    hPadding = getResources().getDimensionPixelSize(R.dimen.quotes_list_side_padding_extra_large);
                    list.setPadding(hPadding, vPadding, hPadding, vPadding);
                }
            }

            adapter = new QuoteListAdapter(getActivity(), quotes);
            list.setAdapter(adapter);
            list.setEmptyView(emptyView);
            // Long-pressing a row then calls onCreateContextMenu.
            registerForContextMenu(list);
        } else {
            // There is adapter - update the list
            adapter.setQuotes(quotes);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        // Ids 0 and 1 are the cases matched in onContextItemSelected.
        menu.add(Menu.NONE, 0, Menu.NONE, R.string.cyrifen_edit);
        menu.add(Menu.NONE, 1, Menu.NONE, R.string.cyrifen_remove);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        // The list has no header, so the context-menu position indexes quotes directly.
        Quote selectedQuote = quotes.get(menuInfo.position);

        boolean handled;
        switch (item.getItemId()) {
            case 0:
                DialogUtils.showQuoteDialog(getFragmentManager(), new EditQuoteListener(this), selectedQuote);
                handled = true;
                break;
            case 1:
                QuoteStore.getInstance().deleteQuote(selectedQuote);
                // Reloads from the store so the deleted quote disappears from the list.
                refresh();
                handled = true;
                break;
            default:
                handled = super.onContextItemSelected(item);
                break;
        }

        return handled;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_cyrifen_list, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        if (item.getItemId() == R.id.menu_remove_all) {
            // The actual removal is left to RemoveAllListener once the user confirms.
            DialogUtils.showConfirmDialog(getFragmentManager(), R.string.dialog_remove_favourites_title,
                    R.string.dialog_remove_favourites_msg, R.string.yes, R.string.no,
                    new RemoveAllListener(this));
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_quotes_list_phone, container, false);
    }

    /**
     * A null content_type means all quotes with a localized title; "author" filters by author; any
     * other value filters by category.
     */
    private void loadArguments() {
        Bundle args = getArguments();
        contentType = args.getString("content_type");
        parentName = args.getString("parent_name");
        if (contentType != null) {
            if (contentType.equals("author")) {
                quotes = QuoteStore.getInstance().getQuotesByAuthor(parentName);
            } else {
                quotes = QuoteStore.getInstance().getQuotesByCategory(parentName);
            }
        } else {
            quotes = QuoteStore.getInstance().getAllQuotes();
            parentName = getString(R.string.cyrifen_all_quotes);
        }

        ((ActionBarActivity) getActivity()).setTitle(parentName);
        setupList();
    }

    /**
     * Count colour is chosen once per adapter: orange when "user_selected_theme" is true,
     * otherwise the nightly colour.
     */
    private class QuoteListAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private int countColor;
        private ArrayList<Quote> quotes;

        public QuoteListAdapter(Context context, ArrayList<Quote> quotes) {
            this.quotes = quotes;
            inflater = LayoutInflater.from(context);
            boolean userSelectedTheme = Prefs.getBoolean("user_selected_theme");
            countColor = context.getResources().getColor(userSelectedTheme ?
                    R.color.quote_count_text_orange : R.color.quote_count_text_nightly);
        }

        /**
         * Only swaps the data; the caller must call notifyDataSetChanged for the list to redraw.
         */
        public void setQuotes(ArrayList<Quote> quotes) {
            this.quotes = quotes;
        }

        @Override
        public int getCount() {
            return quotes.size();
        }

        @Override
        public Object getItem(int position) {
            return quotes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Favourite-icon hiding and count styling happen only on inflation, because recycled
            // rows keep those settings.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.quote_list_item, parent, false);
                convertView.findViewById(R.id.quote_list_item_favourite).setVisibility(View.GONE);
                TextView count = (TextView) convertView.findViewById(R.id.quote_list_item_count);
                count.setVisibility(View.VISIBLE);
                count.setTextColor(countColor);
            }

            Quote item = (Quote) getItem(position);
            TextView body = (TextView) convertView.findViewById(R.id.quote_list_item_body);
            TextView author = (TextView) convertView.findViewById(R.id.quote_list_item_author);
            TextView count = (TextView) convertView.findViewById(R.id.quote_list_item_count);
            body.setText("\"" + item.getBody() + "\"");
            author.setText(item.getAuthor());
            // The count view is reused to show the quote's category.
            count.setText(item.getCategory());

            return convertView;
        }
    }
}
