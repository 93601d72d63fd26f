/*
 * Re-arms scheduled work after the device boots. On a boot-completed broadcast it first fills its
 * injected fields. It then schedules the enabled morning and evening quote alarms, the daily quote
 * download job on newer releases, and one alarm per stored widget binding. The two public fields
 * are set by injection and read only through their getters, which throw when injection has not
 * run.
 */
package com.beltenex.quotes.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.beltenex.quotes.notification.DailyQuoteDownloadService;

import app.daily.DailyNotificationManager;
import app.daily.DailyQuoteAlarmScheduler;

import dagger.android.AndroidInjection;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import utils.Logger2;

import widget.WidgetInfoStore;
import widget.WidgetPreferences;

import app.widget2.AppWidgetAlarmScheduler;

public final class DeviceBootReceiver extends BroadcastReceiver {
    public static final Companion Companion = new Companion(null);

    private static final String TAG = "DeviceBootReceiver";

    /**
     * Set by the injection call in onReceive and null until then.
     */
    public DailyNotificationManager dailyNotificationManager;
    public DailyQuoteAlarmScheduler dailyQuoteAlarmScheduler;

    /**
     * Each stored binding gets its own preferences, keyed by the binding key, and one alarm for
     * its widget id. With no bindings nothing is scheduled.
     */
    private final void scheduleAppWidgetUpdates(Context context) {
        for (WidgetInfoStore.WidgetBinding binding : WidgetInfoStore.getInstance(context).getBindings()) {
            Logger2.log(TAG, "sheduleAppWidgetUpdate, infoId: " + binding.getKey() + " | widgetId: " + binding.getWidgetId());

            WidgetPreferences prefs = new WidgetPreferences(context, binding.getKey());
            AppWidgetAlarmScheduler.scheduleWidgetAlarm(
                    context,
                    prefs,
                    binding.getWidgetId()
            );
        }
    }

    private final void scheduleNotifications(Context context) {
        // Morning and evening are checked independently, so either, both or neither alarm may be
        // scheduled.
        if (getDailyNotificationManager().isMorningEnabled()) {
            getDailyQuoteAlarmScheduler().scheduleMorningAlarm();
            Logger2.log(TAG, "Schedule morning notifications");
        }
        if (getDailyNotificationManager().isEveningEnabled()) {
            getDailyQuoteAlarmScheduler().scheduleEveningAlarm();
            Logger2.log(TAG, "Schedule evening notifications");
        }
        // The download job is scheduled only on API 21 and above, whatever the notification
        // settings are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            DailyQuoteDownloadService.Companion.schedule(context);
            Logger2.log(TAG, "Schedule daily quote update service");
        }
    }

    public final DailyNotificationManager getDailyNotificationManager() {
        DailyNotificationManager manager = dailyNotificationManager;
        if (manager != null) {
            return manager;
        }
        // Throws when injection has not run, so the return below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("dailyNotificationManager");
        return null;
    }

    public final DailyQuoteAlarmScheduler getDailyQuoteAlarmScheduler() {
        DailyQuoteAlarmScheduler scheduler = dailyQuoteAlarmScheduler;
        if (scheduler != null) {
            return scheduler;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dailyQuoteAlarmScheduler");
        return null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injection must come first, because the scheduling helpers read the injected fields
        // through getters that throw while the fields are null.
        AndroidInjection.inject(this, context);
        // A null intent, or any action other than boot completed, does nothing.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent != null ? intent.getAction() : null)) {
            scheduleNotifications(context);
            scheduleAppWidgetUpdates(context);
        }
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
