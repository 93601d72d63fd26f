/*
 * Schedules and cancels the repeating broadcast that refreshes one app widget, chosen by widget
 * id. scheduleWidgetAlarm reads the widget's preferences and picks either a fixed interval or a
 * daily time of day. Both paths first call stopAlarm, then register a PendingIntent aimed at
 * AppWidgetAlarmReceiver. Each widget id is used as the request code, so every widget keeps its
 * own alarm, and stopAlarm finds that alarm again by rebuilding the same intent.
 */
package app.widget2;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.beltenex.quotes.appwidget.AppWidgetAlarmReceiver;

import java.util.Calendar;

import utils.Logger2;
import widget.WidgetPreferences;

public class AppWidgetAlarmScheduler {
    /**
     * The request code is the widget id and the action is fixed, so calls with the same id match
     * the same PendingIntent. Intent matching ignores extras, so the "widget_id" extra does not
     * tell two alarms apart.
     */
    private static PendingIntent createWidgetPendingIntent(Context context, String action, int id) {
        // From Android 12 (S) a mutability flag is required, so the intent is made immutable
        // there; older versions pass no flags.
        int pendingIntentFlag = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? PendingIntent.FLAG_IMMUTABLE : 0;
        Intent intent = new Intent(context, AppWidgetAlarmReceiver.class);
        intent.setAction(action);
        intent.putExtra("widget_id", id);
        return PendingIntent.getBroadcast(context, id, intent, pendingIntentFlag);
    }

    private static void startRepeatingAlarm(Context context, long delay, int id) {
        // Cancels any earlier alarm for this id, so rescheduling replaces the old schedule instead
        // of adding a second one.
        stopAlarm(context, id);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = createWidgetPendingIntent(context, "com.beltenex.lib.appwidget.WIDGET_ALARM_RECEIVED", id);
        // RTC does not wake the device, so a trigger that falls due while the device sleeps is
        // delivered when it next wakes.
        alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + delay, delay, pendingIntent);
    }

    private static void scheduleDailyAlarm(Context context, int hours, int minutes, int id) {
        stopAlarm(context, id);
        Calendar calendar = Calendar.getInstance();
        // Only the hour and minute are replaced below; the seconds and milliseconds stay those of
        // the current moment.
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Set the alarm for a particular time.
        calendar.set(Calendar.HOUR_OF_DAY, hours);
        calendar.set(Calendar.MINUTE, minutes);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = createWidgetPendingIntent(context, "com.beltenex.lib.appwidget.WIDGET_ALARM_RECEIVED", id);
        // The first trigger is the chosen time on today's date plus one day. For example, at 08:00
        // with 09:30 chosen, the alarm first fires at 09:30 tomorrow, not today.
        long frequency = 1000L * 60L * 60L * 24L; // 24h
        // Repeating on every 24 hours
        alarmManager.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis() + frequency, frequency, pendingIntent);
    }

    public static void scheduleWidgetAlarm(Context context, WidgetPreferences preferences, int id) {
        if (preferences.isAdvancedPersonalize()) {
            // The advanced time is stored as "hours=minutes", e.g. "7=30" gives 07:30. Text that
            // is not a number throws NumberFormatException, and text without "=" throws
            // ArrayIndexOutOfBoundsException.
            String[] times = preferences.getAdvancedUpdateTime().split("=");
            int hTime = Integer.valueOf(times[0]);
            int mTime = Integer.valueOf(times[1]);
            Logger2.log("AppWidgetAlarmScheduler", "Set 24h alarm, time h: " + hTime + ", m: " + mTime);
            scheduleDailyAlarm(context, hTime, mTime, id);
        } else {
            // The basic frequency is stored as "count=unit", e.g. "30=m" gives 1,800,000 ms and
            // "2=h" gives 7,200,000 ms.
            String[] frequency = preferences.getBasicUpdateFrequency().split("=");
            int fTime = Integer.valueOf(frequency[0]);
            // An unknown unit leaves the count as raw milliseconds, which the clamp below then
            // raises.
            int delay = fTime;
            if (frequency[1].equals("m")) {
                delay = 1000 * 60 * fTime; // m
            } else if (frequency[1].equals("h")) {
                delay = 1000 * 60 * 60 * fTime; // h

            } else if (frequency[1].equals("d")) {
                delay = 1000 * 60 * 60 * 24 * fTime; // d
            }
            // Sets a floor of 60,000 ms, so for example "5=s" becomes 5 ms and is raised to one
            // minute.
            if (delay < 1000 * 60) {
                delay = 1000 * 60; // at least one minute
            }
            Logger2.log("AppWidgetAlarmScheduler", "Set repeating alarm, interval: " + delay);
            startRepeatingAlarm(context, delay, id);
        }
    }

    private static void cancelAlarm(Context context, PendingIntent pendingIntent) {
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pendingIntent);
        // Also cancels the PendingIntent token itself, so a later getBroadcast with the same id
        // builds a fresh one.
        pendingIntent.cancel();
    }

    public static void stopAlarm(Context context, int id) {
        Logger2.log("AppWidgetAlarmScheduler", "Stopping AppWidget alarm...");
        // The action must match the one used when scheduling, or the cancel finds no alarm.
        PendingIntent pendingIntent = createWidgetPendingIntent(
                context, "com.beltenex.lib.appwidget.WIDGET_ALARM_RECEIVED", id);
        cancelAlarm(context, pendingIntent);
    }
}
