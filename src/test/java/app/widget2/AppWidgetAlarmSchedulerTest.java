/*
 * Tests how AppWidgetAlarmScheduler.scheduleWidgetAlarm turns widget 7's refresh setting into an
 * inexact repeating RTC alarm, read back from Robolectric's AlarmManager shadow. A basic frequency
 * "N=unit" gives a repeating interval, and an unknown unit falls back to a one-minute floor. With
 * the personalize flag on, the advanced time "H=M" gives a daily alarm instead. A malformed time
 * throws and leaves the existing alarm in place. The schedule and alarms helpers share one
 * preferences object for configuration "widget-key" and filter alarms by receiver and widget id.
 */
package app.widget2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.beltenex.quotes.appwidget.AppWidgetAlarmReceiver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import widget.WidgetPreferences;

/** How a widget's refresh setting ("N=unit" or the daily "H=M") becomes its repeating alarm. */
@RunWith(RobolectricTestRunner.class)
public class AppWidgetAlarmSchedulerTest {
    /**
     * AlarmManager intervals and trigger times are in milliseconds, so one minute is 60,000.
     */
    private static final long MINUTE = 60_000L;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Tests also write flags straight to the SharedPreferences file of the same name, which these
     * preferences read.
     */
    private final WidgetPreferences prefs = new WidgetPreferences(context, "widget-key");

    @Test
    public void basicFrequencyRepeatsEveryNMinutesHoursOrDaysAndReplacesTheWidgetsAlarm() {
        // "6=h" gives 6 × 60 × 60,000 = 21,600,000 ms.
        assertEquals(6 * 60 * MINUTE, schedule("6=h").interval);
        assertEquals(45 * MINUTE, schedule("45=m").interval);
        ScheduledAlarm alarm = schedule("2=d");
        assertEquals(2 * 24 * 60 * MINUTE, alarm.interval);
        assertEquals(AlarmManager.RTC, alarm.type);
        // The first trigger must fall about one interval from now; a minute of slack absorbs time
        // spent while the test runs.
        assertTrue(Math.abs(alarm.triggerAtTime - System.currentTimeMillis() - alarm.interval) < MINUTE);
        // Three schedules for widget 7 leave one alarm, so each call replaces the widget's alarm
        // instead of adding one.
        assertEquals(1, alarms(7).size());
        assertEquals(AppWidgetAlarmReceiver.ACTION_WIDGET_ALARM_RECEIVED, shadowOf(alarm.operation).getSavedIntent().getAction());
    }

    @Test
    public void unknownUnitCountsMillisecondsRaisedToOneMinute() {
        // "s" is not a known unit, so 500 is counted as milliseconds and then raised to the 60,000
        // ms minimum.
        assertEquals(MINUTE, schedule("500=s").interval);
    }

    @Test
    public void personalizedWidgetChangesDailyAtItsTimeFromTomorrow() {
        prefs.setAdvancedUpdateTime("8=30");
        // The advanced time applies only once this flag is true.
        context.getSharedPreferences("widget-key", 0).edit().putBoolean("pref_content_advanced_personalize", true).commit();
        AppWidgetAlarmScheduler.scheduleWidgetAlarm(context, prefs, 7);
        ScheduledAlarm alarm = alarms(7).get(0);
        // A personalized widget repeats once a day.
        assertEquals(24 * 60 * MINUTE, alarm.interval);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        // The first trigger lands on tomorrow's date at 8:30, even if 8:30 today is still ahead.
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
        assertEquals(8, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
    }

    @Test
    public void malformedTimeThrowsAndLeavesTheAlarm() {
        schedule("45=m");
        // "8:30" uses a colon, not '=', so parsing the time fails with NumberFormatException.
        prefs.setAdvancedUpdateTime("8:30");
        context.getSharedPreferences("widget-key", 0).edit().putBoolean("pref_content_advanced_personalize", true).commit();
        try {
            AppWidgetAlarmScheduler.scheduleWidgetAlarm(context, prefs, 7);
            fail();
        } catch (NumberFormatException expected) {
        }
        // The earlier 45-minute alarm is still there, so the failure happens before the old alarm
        // is replaced.
        assertEquals(45 * MINUTE, alarms(7).get(0).interval);
    }

    private ScheduledAlarm schedule(String frequency) {
        prefs.setBasicUpdateFrequency(frequency);
        AppWidgetAlarmScheduler.scheduleWidgetAlarm(context, prefs, 7);
        return alarms(7).get(0);
    }

    /**
     * Collects every alarm whose PendingIntent targets AppWidgetAlarmReceiver with a matching
     * "widget_id" extra. The default of -1 keeps alarms without that extra from matching any
     * widget.
     */
    private List<ScheduledAlarm> alarms(int widgetId) {
        List<ScheduledAlarm> found = new ArrayList<>();
        for (ScheduledAlarm alarm : shadowOf(context.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (intent.getComponent().getClassName().equals(AppWidgetAlarmReceiver.class.getName())
                    && intent.getIntExtra("widget_id", -1) == widgetId) {
                found.add(alarm);
            }
        }
        return found;
    }
}
