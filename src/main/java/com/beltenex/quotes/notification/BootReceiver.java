/*
 * On any broadcast it receives, reschedules the reminder through ReminderScheduler and then
 * schedules the periodic update again for every app widget in AppWidgetStore.
 */
package com.beltenex.quotes.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.beltenex.lib.appwidget.AppWidgetConfig;
import com.beltenex.lib.appwidget.AppWidgetStore;
import com.beltenex.lib.utils.ReportClickListener;
import com.beltenex.quotes.appwidget.AppWidgetUpdater;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ReportClickListener.log("BootReceiver", "onReceive");
        ReminderScheduler.schedule(context, false);
        for (AppWidgetStore.WidgetEntry widgetInfo : AppWidgetStore.getInstance(context).getWidgets()) {
            ReportClickListener.log("BootReceiver", "sheduleAppWidgetUpdate, infoId: " + widgetInfo.getInfoId() + " | widgetId: " + widgetInfo.getWidgetId());
            // Each widget is scheduled under its own widget id with a config built from its stored
            // info id; an empty store schedules nothing.
            AppWidgetUpdater.scheduleAppWidgetUpdate(context, new AppWidgetConfig(context, widgetInfo.getInfoId()), widgetInfo.getWidgetId());
        }
    }
}
