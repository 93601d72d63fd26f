/*
 * Handles the lifecycle of the home-screen widgets for both sizes. WidgetInfoStore is the shared
 * state: it maps widget ids to configuration keys, the configuration screen writes it, and this
 * class reads it. onUpdate schedules each configured widget's refresh alarm and requests a redraw.
 * onDeleted stops the alarm and drops the binding. onReceive forwards image and random-button
 * taps. All drawing goes through AppWidgetCompatHandler.
 */
package com.beltenex.quotes.appwidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.widget2.AppWidgetAlarmScheduler;
import app.widget2.AppWidgetCompatHandler;
import utils.Logger2;
import widget.WidgetInfoStore;
import widget.WidgetPreferences;

/**
 * Base of the home-screen widget providers. System updates and the widget's own button and image
 * broadcasts are handed to AppWidgetCompatHandler, which runs AppWidgetUpdateManager in a job.
 * Widgets not bound to a configuration yet (see WidgetListActivity) are skipped.
 */
public class BQBaseAppWidgetProvider extends AppWidgetProvider {
    private static final String TAG = "BQBaseAppWidgetProvider";

    public static final String ACTION_SHOW_IN_APPWIDGET = "com.beltenex.quotes.appwidget.BQBaseAppWidgetProvider.ACTION_SHOW_IN_APPWIDGET";
    public static final String ACTION_IMAGE_CLICKED = "com.beltenex.quotes.appwidget.BQBaseAppWidgetProvider.ACTION_IMAGE_CLICKED";
    public static final String ACTION_RANDOM_BTN_CLICKED = "com.beltenex.quotes.appwidget.BQBaseAppWidgetProvider.ACTION_RANDOM_BTN_CLICKED";
    public static final String ACTION_MAIN_TXT_CLICKED = "com.beltenex.quotes.appwidget.BQBaseAppWidgetProvider.ACTION_MAIN_TXT_CLICKED";
    public static final String ACTION_AUTHOR_INFO_CLICKED = "com.beltenex.quotes.appwidget.BQBaseAppWidgetProvider.ACTION_AUTHOR_INFO_CLICKED";

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive runs first so the standard update and delete broadcasts still reach
        // onUpdate and onDeleted. The custom click actions pass through it untouched and are
        // handled below.
        super.onReceive(context, intent);
        String action = intent.getAction();
        if (ACTION_IMAGE_CLICKED.equals(action) || ACTION_RANDOM_BTN_CLICKED.equals(action)) {
            // The extras carry widget_id, quote_id and author_id as set by WidgetLayoutManager.
            Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
            // When widget_id is missing this reads 0, and 0 is then passed on as the widget to
            // update.
            int appWidgetId = extras.getInt("widget_id");
            Logger2.debug(TAG, "Click " + action + " on widget " + appWidgetId);
            AppWidgetCompatHandler.updateAppWidget(context, extras, action, appWidgetId);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        WidgetInfoStore store = WidgetInfoStore.getInstance(context);
        // Alarms are scheduled again on every system update, so each widget's refresh follows the
        // current preferences of its configuration.
        for (int appWidgetId : appWidgetIds) {
            WidgetInfoStore.AppWidgetInfo info = store.findWidgetById(appWidgetId);
            if (info == null) {
                Logger2.debug(TAG, "Widget " + appWidgetId + " is not configured yet");
                // An unbound widget gets no alarm and no redraw until the configuration screen
                // binds it.
                continue;
            }
            AppWidgetAlarmScheduler.scheduleWidgetAlarm(context, new WidgetPreferences(context, info.getKey()), appWidgetId);
            AppWidgetCompatHandler.updateAppWidget(context, new Bundle(), AppWidgetManager.ACTION_APPWIDGET_UPDATE, appWidgetId);
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        WidgetInfoStore store = WidgetInfoStore.getInstance(context);
        for (int appWidgetId : appWidgetIds) {
            // For each deleted id the alarm is stopped first, then the binding is removed, so no
            // later refresh broadcast targets the removed widget.
            AppWidgetAlarmScheduler.stopAlarm(context, appWidgetId);
            store.removeBinding(appWidgetId);
        }
    }
}
