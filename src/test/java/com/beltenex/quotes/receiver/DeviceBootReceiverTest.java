/*
 * Simulates a reboot: it cancels every alarm and job the program set after its first launch, then
 * sends BOOT_COMPLETED through Host and reads back what the receiver scheduled. alarms() turns
 * each pending alarm into the last dot-separated part of its action plus, for a repeating alarm,
 * its interval in whole hours. The list is sorted, so the string compare does not depend on the
 * order of scheduling. The tests check the two daily alarms, the widget alarm and job 1001, and
 * that a slot whose channel was turned off is left out.
 */
package com.beltenex.quotes.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;

import com.beltenex.quotes.appwidget.BQAppWidgetProviderSmall;
import com.beltenex.quotes.host.Host;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import widget.WidgetInfoStore;

/** BOOT_COMPLETED after a reboot, which dropped the program's alarms and jobs. */
@RunWith(RobolectricTestRunner.class)
public class DeviceBootReceiverTest {

    private static AlarmManager alarmManager() {
        return Host.app().getSystemService(AlarmManager.class);
    }

    /** The user opened the program once; then the device restarts and the system sends BOOT_COMPLETED. */
    private static void reboot() {
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager()).getScheduledAlarms()) {
            // Each alarm is cancelled through its own PendingIntent and every job is dropped, so
            // anything pending afterwards was set by the boot broadcast.
            alarmManager().cancel(alarm.operation);
        }
        Host.app().getSystemService(JobScheduler.class).cancelAll();
        Host.broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
    }

    /** Each pending alarm as its action and, for repeating ones, the interval in hours. */
    private static List<String> alarms() {
        List<String> alarms = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager()).getScheduledAlarms()) {
            String action = shadowOf(alarm.operation).getSavedIntent().getAction();
            // For an action ending in ".WIDGET_ALARM_RECEIVED" with an interval of 21600000 ms,
            // this gives "WIDGET_ALARM_RECEIVED every 6h". A one-shot alarm has interval 0 and
            // gets no suffix.
            alarms.add(action.substring(action.lastIndexOf('.') + 1) + (alarm.interval > 0 ? " every " + alarm.interval / 3600_000L + "h" : ""));
        }
        // A null comparator sorts the strings in their natural order.
        alarms.sort(null);
        return alarms;
    }

    @Test
    public void bootReArmsTheDailyAlarmsThePrefetchJobAndTheWidgetAlarms() {
        Host.start(Host.launcherIntent());
        int widget = Host.addWidget(BQAppWidgetProviderSmall.class);
        // what the widget's settings screen stores once the user has set the widget up
        WidgetInfoStore store = WidgetInfoStore.getInstance(Host.app());
        store.addWidget(new WidgetInfoStore.AppWidgetInfo("w1", "Mine", 1L, 0));
        // The widget id is linked to the stored settings "w1", so the widget counts as set up and
        // gets its repeating alarm.
        store.setWidgetKey(widget, "w1");

        reboot();

        assertEquals("[ACTION_EVENING_QUOTE_ALARM, ACTION_MORNING_QUOTE_ALARM, WIDGET_ALARM_RECEIVED every 6h]", alarms().toString());
        JobInfo job = Host.app().getSystemService(JobScheduler.class).getPendingJob(1001);
        assertEquals("com.beltenex.quotes.notification.DailyQuoteDownloadService", job.getService().getClassName());
        // The job repeats every 3 hours, which is 10800000 ms.
        assertEquals(3 * 3600_000L, job.getIntervalMillis());
    }

    @Test
    public void bootLeavesOutTheSlotTheUserTurnedOffInTheSystemSettings() {
        Host.start(Host.launcherIntent());
        NotificationManager notifications = Host.app().getSystemService(NotificationManager.class);
        NotificationChannel morning = notifications.getNotificationChannel("morning_channel");
        morning.setImportance(NotificationManager.IMPORTANCE_NONE);
        // IMPORTANCE_NONE is what a channel turned off in the system settings reports. Creating
        // the channel again writes that into the manager, where the receiver reads it.
        notifications.createNotificationChannel(morning);

        reboot();

        // Only the evening alarm is left, and no widget was added, so there is no widget alarm
        // either.
        assertEquals("[ACTION_EVENING_QUOTE_ALARM]", alarms().toString());
    }
}
