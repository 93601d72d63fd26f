/*
 * Robolectric tests that schedule and cancel the morning and evening quote alarms. They read the
 * pending alarms back from the shadow AlarmManager as sorted strings of action name and wall-clock
 * time.
 */
package app.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;

import com.beltenex.quotes.host.Host;
import com.beltenex.quotes.notification.DailyQuoteAlarmReceiver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/** When the daily alarms come, and that switching a slot off cancels its alarm. */
@RunWith(RobolectricTestRunner.class)
public class DailyQuoteAlarmSchedulerTest {

    /** The actions of the pending alarms, each with its wall-clock hour:minute:second. */
    private static List<String> pending() {
        List<String> alarms = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(Host.app().getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            // Every pending alarm must be an RTC_WAKEUP alarm due after now and at most 86,400,000
            // ms later, that is, its next occurrence only.
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
            assertTrue("the next occurrence, within a day", alarm.triggerAtTime > now && alarm.triggerAtTime <= now + 24 * 3600_000L);
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.triggerAtTime);
            String action = shadowOf(alarm.operation).getSavedIntent().getAction();
            // Keeps the action after its last dot and the time unpadded, so six in the evening
            // reads "18:0:0".
            alarms.add(action.substring(action.lastIndexOf('.') + 1) + " " + at.get(Calendar.HOUR_OF_DAY) + ":" + at.get(Calendar.MINUTE) + ":" + at.get(Calendar.SECOND));
        }
        // Sorting makes the string independent of the order the alarms were set in.
        alarms.sort(null);
        return alarms;
    }

    @Test
    public void morningComesNextAtNineAndEveningAtSixOnceEach() {
        DailyQuoteAlarmScheduler scheduler = new DailyQuoteAlarmScheduler(Host.app());
        scheduler.scheduleMorningAlarm();
        scheduler.scheduleEveningAlarm();
        scheduler.scheduleMorningAlarm();
        // Scheduling the morning alarm twice still leaves one morning alarm, so a repeat replaces
        // rather than adds.
        assertEquals("[ACTION_EVENING_QUOTE_ALARM 18:0:0, ACTION_MORNING_QUOTE_ALARM 9:0:0]", pending().toString());
    }

    @Test
    public void switchingASlotOffCancelsOnlyItsAlarm() {
        new DailyQuoteAlarmScheduler(Host.app()).scheduleMorningAlarm();
        new DailyQuoteAlarmScheduler(Host.app()).scheduleEveningAlarm();
        // the settings' scheduler, as the morning and then the evening toggle are switched off
        DailyQuoteAlarmScheduler settings = new DailyQuoteAlarmScheduler(Host.app());
        // A fresh scheduler cancels alarms another instance set, so cancelling does not depend on
        // the instance that scheduled.
        settings.cancelMorningAlarm();
        assertEquals("[ACTION_EVENING_QUOTE_ALARM 18:0:0]", pending().toString());
        settings.cancelEveningAlarm();
        assertEquals("[]", pending().toString());
    }
}
