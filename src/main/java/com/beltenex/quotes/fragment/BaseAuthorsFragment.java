/*
 * Shared base for the author list and grid. onActivityCreated reads the sort column from
 * preferences and the content type from the arguments, and subclasses then call loadData.
 * LoadAuthorsTask runs queryCursor on a background thread to fill the shared cursor field. On the
 * UI thread it then hides the progress bar and calls the subclass's refreshAdapter, if the
 * fragment is still added. Clicks read the author's id and name from the cursor and either notify
 * the ItemSelectionListener or open QuotesListActivity. The cursor is closed in onDestroy or when
 * the task is cancelled.
 */
package com.beltenex.quotes.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.beltenex.lib.util.DeviceConfig;
import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.activity.QuotesListActivity;
import com.beltenex.quotes.model.Quote;
import com.beltenex.quotes.utils.Content;
import com.beltenex.quotes.utils.DialogUtils;
import com.beltenex.quotes.utils.Prefs;

import beltenex.quotes.R;

public abstract class BaseAuthorsFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Built from AuthorsListFragment's class name and shared by every subclass.
     */
    protected static final String TAG = AuthorsListFragment.class.getName();

    protected ItemSelectionListener listener;
    protected LayoutChangeListener layoutListener;

    protected Cursor cursor;
    protected String sortColumn;
    protected Content.ContentType contentType;
    /**
     * doInBackground returns null; the real result reaches the UI thread through the cursor field.
     */
    private AsyncTask<Void, Void, Quote> loadTask;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Falls back to "name" when nothing has been stored yet.
        sortColumn = Prefs.getString("authors_sort_column", "name");
        // Must be set in the arguments; the query and subclass setup branch on it.
        contentType = (Content.ContentType) getArguments().getSerializable("content_type");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Phones and larger devices inflate different menus.
        if (DeviceConfig.isPhone()) {
            inflater.inflate(R.menu.menu_author_list_phone, menu);
        } else {
            inflater.inflate(R.menu.menu_author_list, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_sort) {
            // Maps the column to the dialog's index: "name" gives 0 and any other value gives 1.
            int currentChoice = sortColumn.equals("name") ? 0 : 1;
            DialogUtils.showSingleChoiceDialog(getFragmentManager(), R.array.author_list_sort, currentChoice,
                    new AuthorsSortListener(this));
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView<?> view, View v, int position, long id) {
        // Assumes adapter positions match cursor rows one to one.
        cursor.moveToPosition(position);

        int authorId = cursor.getInt(cursor.getColumnIndex("_id"));
        String name = cursor.getString(cursor.getColumnIndex("name"));

        // When a selection listener is set it takes the click. Otherwise a quotes screen opens for
        // the author, with BY_AUTHOR, the id and the name as title.
        if (listener != null) {
            listener.onItemSelected(name, authorId);
        } else {
            Bundle extras = new Bundle();
            extras.putSerializable("content_type", Content.ContentType.BY_AUTHOR);
            extras.putInt("item_id", authorId);
            extras.putString("content_title", name);

            Intent quotesListIntent = new Intent(getActivity(), QuotesListActivity.class);
            quotesListIntent.putExtras(extras);
            startActivity(quotesListIntent);
        }
    }

    /**
     * Stores the column in preferences so later instances start with it. It does not reload the
     * data itself.
     */
    protected void setSortColumn(String newSortColumn) {
        sortColumn = newSortColumn;
        Prefs.putString("authors_sort_column", newSortColumn);
    }

    protected abstract void refreshAdapter();

    /**
     * Each call makes a new task. From Honeycomb on it runs on the thread pool, so it does not
     * wait behind other tasks on the default serial executor.
     */
    protected void loadData() {
        loadTask = new LoadAuthorsTask();

        if (DeviceConfig.isHoneycombOrLater()) {
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            loadTask.execute();
        }
    }

    public void setItemSelectionListener(ItemSelectionListener listener) {
        this.listener = listener;
    }

    public void setLayoutChangeListener(LayoutChangeListener listener) {
        this.layoutListener = listener;
    }

    /**
     * Runs on the background thread. Only ALL is handled here; a false result lets subclasses add
     * their own queries.
     */
    protected boolean queryCursor() {
        boolean handled = false;

        if (contentType == Content.ContentType.ALL) {
            cursor = BQApp.getDatabase().getAuthors(sortColumn); 
            handled = true;
        }

        return handled;
    }

    @Override
    public void onDestroy() {
        // cancel(false) does not interrupt a running query. A cancelled task gets onCancelled
        // instead of onPostExecute.
        if (loadTask != null) {
            loadTask.cancel(false);
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        super.onDestroy();
    }

    private class LoadAuthorsTask extends AsyncTask<Void, Void, Quote> {

        @Override
        protected Quote doInBackground(Void... params) {
            queryCursor();
            return null;
        }

        @Override
        protected void onCancelled() {
            // Called on cancellation in place of onPostExecute, so the cursor the query may have
            // opened is closed here.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        @Override
        protected void onPostExecute(Quote result) {
            // Skips all view work if the fragment was detached while the query ran.
            if (BaseAuthorsFragment.this.isAdded()) {
                View v = getView();
                v.findViewById(R.id.progressbar).setVisibility(View.GONE);
                refreshAdapter();
            }
        }
    }

    public interface ItemSelectionListener {
        public void onItemSelected(String name, int id);
        public void onPositionSelected(int position);
    }

    public interface LayoutChangeListener {
        public void onLayoutChange(boolean grid);
    }

}
