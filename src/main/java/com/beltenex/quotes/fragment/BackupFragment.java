/*
 * Lists the backups that BackupManager reports and offers creating, removing all, and per-backup
 * options through dialogs, each dialog listener receiving this fragment. Where backups are not
 * supported, only a notice view is revealed; no list, empty view or menu is set up. Otherwise an
 * empty view is attached, loadBackups fills the list, and the options menu is turned on.
 * loadBackups is package-visible and rebuilds the adapter from scratch each time it is called.
 */
package com.beltenex.quotes.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import com.beltenex.quotes.data.BackupManager;
import com.beltenex.quotes.model.Backup;
import com.beltenex.quotes.utils.DialogUtils;

import beltenex.quotes.R;

public class BackupFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    public static final String TAG = BackupFragment.class.getName();

    private ListView backupList;

    public static BackupFragment newInstance() {
        return new BackupFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_backup, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ViewGroup v = (ViewGroup) getView();
        // In this branch backupList stays null, so loadBackups must not run.
        if (!BackupManager.isSupported()) {
            v.findViewById(R.id.backup_no_supported).setVisibility(View.VISIBLE);
        } else {
            TextView empty = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null, false);
            empty.setText(R.string.backups_empty);
            v.addView(empty);

            backupList = (ListView) v.findViewById(R.id.listview);
            backupList.setEmptyView(empty);
            backupList.setOnItemClickListener(this);

            loadBackups();

            setHasOptionsMenu(true);
        }

    }

    /**
     * Reads the current backups and installs a new adapter, so every call fully replaces what the
     * list shows.
     */
    final void loadBackups() {
        ArrayList<Backup> backups = BackupManager.getBackups();
        BackupAdapter adapter = new BackupAdapter(getActivity(), R.layout.backup_list_item, backups);
        backupList.setAdapter(adapter);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The superclass is not called, so the menu holds only the backup items.
        inflater.inflate(R.menu.menu_backup, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        if (item.getItemId() == R.id.action_backup_add_new) {
            // A null result leads to the no-favourites message. Otherwise the prepared backup is
            // passed to the input dialog's listener.
            Backup bckList = BackupManager.createBackup();
            if (bckList == null) {
                Toast.makeText(getActivity(), R.string.backup_no_favourites, Toast.LENGTH_SHORT).show();
            } else {
                DialogUtils.showInputDialog(getFragmentManager(), new BackupCreateListener(this, bckList));
            }
        } else {
            // The confirmation dialog is shown, but the return value still comes from the
            // superclass.
            if (item.getItemId() == R.id.action_backup_remove_all) {
                DialogUtils.showConfirmDialog(getFragmentManager(),
                        R.string.backup_remove_all_title, R.string.backup_remove_all_msg,
                        R.string.yes, R.string.no, new BackupRemoveAllListener(this));
            }
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onItemClick(AdapterView<?> view, View v, int pos, long id) {
        // Row 0 gets a different set of options than the other rows. The clicked position goes to
        // the listener so it can act on that backup.
        int resId = pos == 0 ? R.array.backup_options_names : R.array.backup_options_names_all;
        DialogUtils.showOptionsDialog(getFragmentManager(), resId, new BackupOptionsListener(this, pos));
    }


    /**
     * Renders each Backup as a title, a relative date and the counts of its favourite quotes,
     * authors and categories.
     */
    private class BackupAdapter extends ArrayAdapter<Backup> {

        private final List<Backup> items;
        private final int layoutResId;
        private LayoutInflater inflater;

        public BackupAdapter(Context context, int layoutId, List<Backup> backups) {
            super(context, layoutId, backups);
            layoutResId = layoutId;
            items = backups;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is given and inflates a new one only otherwise; the
            // inflate call passes the parent but does not attach to it.
            View v = convertView;
            if (v == null) {
                v = inflater.inflate(layoutResId, parent, false);
            }

            TextView titleTxt = (TextView) v.findViewById(R.id.backup_title);
            TextView dateTxt = (TextView) v.findViewById(R.id.backup_date);
            TextView lengthsTxt = (TextView) v.findViewById(R.id.backup_info);

            Backup bck = items.get(position);
            titleTxt.setText(bck.getName());

            // A minimum resolution of 1000 ms gives text such as "5 minutes ago" measured from
            // now. That text is then inserted into the date format string.
            String date = (String) DateUtils.getRelativeTimeSpanString(bck.getDate(), System.currentTimeMillis(), 1000);
            date = String.format(getString(R.string.backup_item_date), date);
            // The three counts fill the format string in the order quotes, authors, categories.
            String info = String.format(getString(R.string.backup_item_info),
                    bck.getFavouriteQuotes().length, bck.getFavouriteAuthors().length,
                    bck.getFavouriteCategories().length);
            dateTxt.setText(date);
            lengthsTxt.setText(info);

            return v;
        }
    }

}
