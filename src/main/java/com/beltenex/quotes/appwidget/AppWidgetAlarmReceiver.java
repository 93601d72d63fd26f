package com.beltenex.quotes.appwidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.widget2.AppWidgetCompatHandler;
import utils.Logger2;

/**
 * Receives the refresh alarm that AppWidgetAlarmScheduler sets for each widget and asks for an
 * update of that widget.
 */
public class AppWidgetAlarmReceiver extends BroadcastReceiver {
    public static final String ACTION_WIDGET_ALARM_RECEIVED = "com.beltenex.lib.appwidget.WIDGET_ALARM_RECEIVED";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_WIDGET_ALARM_RECEIVED.equals(intent.getAction())) {
            return;
        }
        int appWidgetId = intent.getIntExtra("widget_id", 0);
        Logger2.log("AppWidgetAlarmReceiver", "Alarm for widget " + appWidgetId);
        AppWidgetCompatHandler.updateAppWidget(context, new Bundle(), intent.getAction(), appWidgetId);
    }
}
