/*
 * Sets one-shot wake-up alarms that broadcast to DailyQuoteAlarmReceiver at the next 9:00 for the
 * morning slot and the next 18:00 for the evening slot, in local time. Each slot has its own
 * lazily built broadcast PendingIntent and request code. Scheduling first cancels that slot's
 * pending alarm, then sets a new one. Because AlarmManager.set does not repeat, each scheduling
 * call yields at most one firing.
 */
package app.daily

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import app.referral.CrashLogger
import com.beltenex.quotes.notification.DailyQuoteAlarmReceiver
import java.util.Calendar

/**
 * Schedules the daily morning and evening quote alarms.
 */
class DailyQuoteAlarmScheduler(
  context: Context
) {
  companion object {
    /**
     * Distinct request codes keep the two PendingIntents separate, so cancelling one slot leaves
     * the other alarm in place.
     */
    private const val morningRequestCode = 1
    private const val eveningRequestCode = 2
  }

  private val alarmManager: AlarmManager =
    context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

  /**
   * Built on first use and then reused, so cancel and set within one instance always pass the same
   * PendingIntent.
   */
  private val morningIntent by lazy {
    val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      PendingIntent.FLAG_IMMUTABLE
    } else 0
    PendingIntent.getBroadcast(
        context, morningRequestCode,
        DailyQuoteAlarmReceiver.factory.createMorning(context), flag
    )
  }

  private val eveningIntent by lazy {
    val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      PendingIntent.FLAG_IMMUTABLE
    } else 0
    PendingIntent.getBroadcast(
      context, eveningRequestCode,
      DailyQuoteAlarmReceiver.factory.createEvening(context), flag
    )
  }

  /**
   * Returns today at atHour:00:00.000, or tomorrow if that moment has passed. At 10:30 with atHour
   * 9, 9:00 today is earlier than now, so the result is 9:00 tomorrow; at 8:00 it stays 9:00
   * today.
   */
  private fun computeTriggerTime(atHour: Int): Long =
    Calendar.getInstance().apply {
      set(Calendar.HOUR_OF_DAY, atHour)
      set(Calendar.MINUTE, 0)
      set(Calendar.SECOND, 0)
      set(Calendar.MILLISECOND, 0)
      if (before(Calendar.getInstance())) add(Calendar.DAY_OF_YEAR, 1)
    }.timeInMillis

  fun cancelMorningAlarm() {
    alarmManager.cancel(morningIntent)
  }

  fun cancelEveningAlarm() {
    alarmManager.cancel(eveningIntent)
  }

  fun scheduleMorningAlarm() {
    cancelMorningAlarm()

    CrashLogger.INSTANCE.logMessage(
      "DailyQuoteAlarmScheduler",
      "MORNING alarm scheduled"
    )

    // RTC_WAKEUP uses wall-clock time and wakes the device; set is not exact on API 19 and up, so
    // delivery may drift.
    alarmManager.set(
      /* type = */ AlarmManager.RTC_WAKEUP,
      /* triggerAtMillis = */ computeTriggerTime(atHour = 9),
      /* operation */ morningIntent
    )
  }

  fun scheduleEveningAlarm() {
    cancelEveningAlarm()

    CrashLogger.INSTANCE.logMessage(
      "DailyQuoteAlarmScheduler",
      "EVENING alarm scheduled"
    )

    alarmManager.set(
      /* type = */ AlarmManager.RTC_WAKEUP,
      /* triggerAtMillis = */ computeTriggerTime(atHour = 18),
      /* operation */ eveningIntent
    )
  }
}
