/*
 * Manages the widget configurations kept in WidgetInfoStore and links them to home-screen widgets.
 * The mode is fixed in onCreate by EXTRA_APPWIDGET_ID. With a valid id, choosing or saving a
 * configuration binds it to that widget and finishes with RESULT_OK. Without one, saving a
 * configuration in WidgetSettingsActivity schedules again and redraws every widget already showing
 * it. The adapter reads the store on every call, so notifyDataSetChanged after a store change is
 * enough to refresh the list.
 */
package com.beltenex.quotes.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.beltenex.quotes.ui.BaseActivity;

import java.util.ArrayList;
import java.util.UUID;

import app.widget2.AppWidgetAlarmScheduler;
import app.widget2.AppWidgetCompatHandler;
import beltenex.quotes.R;
import widget.WidgetInfoStore;
import widget.WidgetPreferences;

/**
 * Lists the saved widget configurations. Opened from the settings it edits and deletes them;
 * opened by the launcher as a widget's configuration activity (with EXTRA_APPWIDGET_ID) it also
 * puts the chosen or newly made configuration on that widget.
 */
public class WidgetListActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * This is the request code for WidgetSettingsActivity. onActivityResult ignores results that
     * carry any other code.
     */
    private static final int REQUEST_WIDGET_SETTINGS = 1;

    /**
     * Layout offered to new configurations: 0 small, 1 large (see WidgetListActivityLarge).
     */
    protected int WIDGET_SIZE = 0;

    /**
     * The id stays INVALID_APPWIDGET_ID when the screen is opened from the settings, and
     * isConfiguring tests against that value.
     */
    private int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    private WidgetInfoStore widgetRepository;
    private WidgetListAdapter adapter;

    public static Intent createIntent(Context context) {
        return new Intent(context, WidgetListActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_list);
        setTitle(R.string.widget_list_title);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        // A configuration activity that is left without a choice cancels the new widget.
        if (isConfiguring()) {
            setResult(RESULT_CANCELED, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
        }

        widgetRepository = WidgetInfoStore.getInstance(this);
        adapter = new WidgetListAdapter();
        ListView listView = (ListView) findViewById(R.id.widget_list);
        listView.setEmptyView(findViewById(R.id.empty_view));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        findViewById(R.id.widget_list_add_btn).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A configuration may have been added or renamed while another screen was on top, so the
        // list is redrawn on each return.
        adapter.notifyDataSetChanged();
    }

    private boolean isConfiguring() {
        return appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID;
    }

    /**
     * Add new: a configuration named "Undefined" is stored and opened; WidgetSettingsActivity asks
     * for its name when it is saved.
     */
    @Override
    public void onClick(View v) {
        // A random UUID gives each new configuration its own key. The current time is stored with
        // it, and WIDGET_SIZE sets its layout type.
        WidgetInfoStore.AppWidgetInfo info = new WidgetInfoStore.AppWidgetInfo(
                UUID.randomUUID().toString(), "Undefined", System.currentTimeMillis(), WIDGET_SIZE);
        // The new configuration is stored before the settings screen opens, so it stays in the
        // list even if that screen is left without saving.
        widgetRepository.addWidget(info);
        openSettings(info);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        final WidgetInfoStore.AppWidgetInfo info = adapter.getItem(position);
        // The options array depends on the mode. In configuration mode the menu starts with the
        // show option, which binds the item to the widget.
        int options = isConfiguring() ? R.array.widget_list_options : R.array.widget_list_options_edit_only;
        new AlertDialog.Builder(this)
                .setTitle(info.getTitle())
                .setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Without a widget to configure the first option (show) is not offered.
                        int option = isConfiguring() ? which : which + 1;
                        // Example: in edit-only mode a tap on entry 0 gives option 1 (edit), and
                        // entry 1 gives option 2, which falls to the delete branch.
                        if (option == 0) {
                            bindAndFinish(info.getKey());
                        } else if (option == 1) {
                            openSettings(info);
                        } else {
                            // The position is looked up again in the store's current list rather
                            // than reusing the clicked position.
                            widgetRepository.removeWidget(widgetRepository.getWidgets().indexOf(info));
                            adapter.notifyDataSetChanged();
                        }
                    }
                })
                .show();
    }

    private void openSettings(WidgetInfoStore.AppWidgetInfo info) {
        Intent intent = new Intent(this, WidgetSettingsActivity.class);
        // The settings screen gets the key, the title, the widget id and the layout to offer.
        // onActivityResult expects the key back under widget_info_id.
        intent.putExtra("widget_info_id", info.getKey());
        intent.putExtra("widget_info_name", info.getTitle());
        intent.putExtra("app_widget_id", appWidgetId);
        intent.putExtra("preferred_layout", WIDGET_SIZE);
        startActivityForResult(intent, REQUEST_WIDGET_SETTINGS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result changes nothing. In configuration mode the activity stays
        // open, and RESULT_CANCELED is still set from onCreate.
        if (requestCode != REQUEST_WIDGET_SETTINGS || resultCode != RESULT_OK || data == null) {
            return;
        }
        String key = data.getStringExtra("widget_info_id");
        if (isConfiguring()) {
            bindAndFinish(key);
        } else {
            refreshWidgets(key);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Puts the configuration on the widget being configured, schedules its refresh and draws it.
     */
    private void bindAndFinish(String key) {
        // The binding is written first. onUpdate skips any widget that has no binding in the
        // store.
        widgetRepository.setWidgetKey(appWidgetId, key);
        AppWidgetAlarmScheduler.scheduleWidgetAlarm(this, new WidgetPreferences(this, key), appWidgetId);
        AppWidgetCompatHandler.updateAppWidget(this, new Bundle(), AppWidgetManager.ACTION_APPWIDGET_UPDATE, appWidgetId);
        // RESULT_OK with the widget id replaces the RESULT_CANCELED set in onCreate and lets the
        // launcher keep the widget.
        setResult(RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
        finish();
    }

    /**
     * Redraws and re-schedules every widget that shows the edited configuration.
     */
    private void refreshWidgets(String key) {
        // When the key is no longer in the store, nothing is scheduled or redrawn.
        WidgetInfoStore.AppWidgetInfo info = widgetRepository.findWidgetByKey(key);
        if (info == null) {
            return;
        }
        ArrayList<Integer> ids = widgetRepository.getWidgetIds(info);
        for (Integer id : ids) {
            // Each widget gets its own alarm, built from the saved preferences of the
            // configuration they share.
            AppWidgetAlarmScheduler.scheduleWidgetAlarm(this, new WidgetPreferences(this, key), id);
        }
        if (!ids.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putString("widget_info_id", key);
            // One update request covers them all: the widget id is null and the key goes in the
            // bundle, so every widget bound to this configuration is redrawn.
            AppWidgetCompatHandler.updateAppWidget(this, bundle, AppWidgetManager.ACTION_APPWIDGET_UPDATE, null);
        }
    }

    private class WidgetListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count comes straight from the store each time, so the adapter keeps no copy of
            // the list.
            return widgetRepository.getWidgets().size();
        }

        @Override
        public WidgetInfoStore.AppWidgetInfo getItem(int position) {
            return widgetRepository.getWidgets().get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id, so ids shift when an earlier configuration is
            // deleted.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is, because both of its text views are set again
            // below.
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false);
            WidgetInfoStore.AppWidgetInfo info = getItem(position);
            String[] sizes = getResources().getStringArray(R.array.widget_preview_size_names);
            // A widget type outside the range of the size-name array shows an empty size instead
            // of causing an index error.
            String size = info.getWidgetType() >= 0 && info.getWidgetType() < sizes.length ? sizes[info.getWidgetType()] : "";
            ((TextView) view.findViewById(android.R.id.text1)).setText(info.getTitle());
            ((TextView) view.findViewById(android.R.id.text2)).setText(
                    getString(R.string.widget_list_item_info, size, info.getRelativeTime()));
            return view;
        }
    }
}
