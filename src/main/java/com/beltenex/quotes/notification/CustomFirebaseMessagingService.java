/*
 * Turns an incoming push message into a notification that opens QuotePreviewActivity on a
 * collection of quotes. A notification is shown only when the message has both a notification part
 * and a data map whose "quotes" entry is non-empty. That entry is a comma-separated list of ids,
 * which is split and passed to the activity as a string array extra.
 */
package com.beltenex.quotes.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.beltenex.quotes.activity.QuotePreviewActivity;
import com.beltenex.quotes.utils.Content;

import java.util.Map;

import beltenex.quotes.R;

public class CustomFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage == null)
            return;

        // Check if message contains a data payload.
        Map<String, String> _data = remoteMessage.getData();
        // Check if message contains a notification payload.
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // A message without a notification part or without a data map is dropped here, so a
        // data-only push never produces a notification.
        if (notification == null || _data == null)
            return;

        String idz = _data.get("quotes");
        Log.d("xxx", "idz: " + idz);
        if (!TextUtils.isEmpty(idz)) {
            // For example, "12,40,7" becomes ["12","40","7"]; entries are not trimmed or checked,
            // so "12, 40" gives " 40" as the second id.
            String[] quotesIdz = idz.split(",");
            showQuotesNotification(notification.a(), notification.b(), quotesIdz);
        }
    }

    private void showQuotesNotification(String title, String text, String[] quotesIdz) {
        Intent resultIntent = new Intent(this, QuotePreviewActivity.class);
        resultIntent.putExtra("content_type", Content.ContentType.RICH_PUSH_COLLECTION);
        resultIntent.putExtra("content_data", quotesIdz);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 0 and notification id 0 are fixed, so each new push replaces the previous
        // notification. FLAG_UPDATE_CURRENT overwrites the extras of the earlier pending intent,
        // and FLAG_ONE_SHOT lets it fire only once.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.ic_notification).setContentTitle(title)
                .setContentText(text).setAutoCancel(true).setSound(notificationSound).setContentIntent(resultPendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(0, notificationBuilder.build());
    }
}
