/*
 * Writes a DailyNotificationManager and a DailyQuoteAlarmScheduler directly into a
 * DeviceBootReceiver's fields, so the receiver's collaborators are supplied from outside after it
 * is created; each setter overwrites the current value.
 */
package app.inject;

import app.daily.DailyNotificationManager;
import app.daily.DailyQuoteAlarmScheduler;

import com.beltenex.quotes.receiver.DeviceBootReceiver;

public final class ReceiverInjector {

    public static void setNotificationManager(DeviceBootReceiver receiver,
            DailyNotificationManager notificationManager) {
        receiver.dailyNotificationManager = notificationManager;
    }

    public static void setAlarmScheduler(DeviceBootReceiver receiver,
            DailyQuoteAlarmScheduler alarmScheduler) {
        receiver.dailyQuoteAlarmScheduler = alarmScheduler;
    }
}
