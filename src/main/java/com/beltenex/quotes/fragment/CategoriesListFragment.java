/*
 * Shows category names loaded in the background. onActivityCreated restores a saved checked
 * position and starts LoadCategoriesTask, which queries the cursor off the UI thread;
 * onPostExecute then builds the list through setupList. A click reports the category name and row
 * id to the CategorySelectionListener. On larger devices the checked row is kept, saved and
 * restored across recreation. The cursor is closed in onDestroy or when the task is cancelled.
 */
package com.beltenex.quotes.fragment;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.beltenex.lib.util.DeviceConfig;
import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.model.Quote;

import beltenex.quotes.R;

public class CategoriesListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private ListView listView;
    private CategorySelectionListener listener;

    private Cursor cursor;
    private int selectedPosition;
    private LoadCategoriesTask loadTask;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Same one-offset encoding as elsewhere: a saved -1 becomes 0, meaning no restore, and a
        // saved 2 becomes 3, restoring row 2.
        if (savedInstanceState != null) {
            // restore the position of the selected item index
            // adding one because we will substract it later when restoring the selection 
            selectedPosition = savedInstanceState.getInt("selected_item_position") + 1;
        }

        loadTask = new LoadCategoriesTask();
        if (DeviceConfig.isHoneycombOrLater()) {
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            loadTask.execute();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_categories_list, container, false);
    }

    /**
     * The name comes from the cursor row at the clicked position. The id is the row id the cursor
     * adapter reports, narrowed to int. Without a listener the click does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> view, View v, int position, long id) {
        cursor.moveToPosition(position);
        String category = cursor.getString(cursor.getColumnIndex("name"));

        if (listener != null) {
            listener.onCategorySelected(category, (int) id);
        }
    }

    public void setListener(CategorySelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        if (loadTask != null) {
            loadTask.cancel(false);
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        super.onDestroy();
    }

    /**
     * Works only after setupList has assigned listView. It unchecks whatever row is currently
     * checked.
     */
    public void clearSelection() {
        int prevSelected = listView.getCheckedItemPosition();
        listView.setItemChecked(prevSelected, false);
    }

    /**
     * Called from onPostExecute once the cursor exists. It wires the list, attaches an empty view
     * to the root and binds the cursor.
     */
    private void setupList() {
        listView = (ListView) getView().findViewById(R.id.listview);
        listView.setOnItemClickListener(this);

        ViewGroup v = (ViewGroup) getView();
        TextView empty = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null, false);
        empty.setText(R.string.categories_no_results);
        v.addView(empty);

        listView.setEmptyView(empty);

        // Remove the left padding from the list on large devices.
        if (!DeviceConfig.isPhone()) {
            // Only the left padding is zeroed; the other three sides keep their current values.
            listView.setPadding(0, listView.getPaddingTop(),
                    listView.getPaddingRight(), listView.getPaddingBottom());
        }

        // Binds the "name" column to the title view of each row. The flag makes the adapter
        // observe changes to the cursor's content.
        SimpleCursorAdapter adapter =
                new SimpleCursorAdapter(getActivity(), R.layout.simple_list_item, cursor,
                        new String[] { "name" },
                        new int[] { R.id.list_item_title }, SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        listView.setAdapter(adapter);

        // Phones show a scrollbar and no checked row. Larger devices hide the scrollbar and keep
        // one row checked.
        if (DeviceConfig.isPhone()) {
            listView.setVerticalScrollBarEnabled(true);
            listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
        } else {
            listView.setVerticalScrollBarEnabled(false);
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        }

        // Restore selection and scroll to it
        if (selectedPosition - 1 > -1) {
            // Checks the restored row and scrolls it into view.
            listView.setItemChecked(selectedPosition - 1, true);
            listView.setSelection(selectedPosition - 1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Nothing is saved until setupList has built the list, for example when state is saved
        // before loading finishes.
        if (listView != null) {
            if (outState == null) {
                outState = new Bundle();
            }

            // Save current activated position.
            outState.putInt("selected_item_position", listView.getCheckedItemPosition());
            super.onSaveInstanceState(outState);
        }
    }

    public interface CategorySelectionListener {
        public void onCategorySelected(String item, int id);
    }

    private class LoadCategoriesTask extends AsyncTask<Void, Void, Quote> {

        @Override
        protected Quote doInBackground(Void... params) {
            // Runs off the UI thread, so the query does not block the UI.
            cursor = BQApp.getDatabase().getCategories();
            return null;
        }

        @Override
        protected void onPostExecute(Quote result) {
            // Skips all view work if the fragment was detached while the query ran.
            if (CategoriesListFragment.this.isAdded()) {
                View v = getView();
                v.findViewById(R.id.progressbar).setVisibility(View.GONE);
                setupList();
            }
        }

        @Override
        protected void onCancelled() {
            // Closes the cursor if cancellation arrived after the query had already opened it.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

}
