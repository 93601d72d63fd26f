/*
 * Starts NotificationService when a broadcast arrives whose action matches the quote-of-the-day
 * alarm action string. Any other action is only logged.
 */
package com.beltenex.quotes.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.beltenex.quotes.utils.Logger;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log("AlarmReceiver", "onReceive -> " + intent.getAction());
        if (intent.getAction().equals("com.beltenex.quotes.notification.AlarmScheduler.QOD_ALARM_RECEIVED")) {
            Intent svcIntent = new Intent(context, NotificationService.class);
            context.startService(svcIntent);
        }

    }

}
