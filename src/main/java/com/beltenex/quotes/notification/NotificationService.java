/*
 * Posts the quote-of-the-day notification when started, for example by AlarmReceiver.
 * onHandleIntent runs on the IntentService worker thread and loads the quote through Content. If
 * the preference allows, it builds a big-text notification on Jelly Bean and later, or a plain
 * compat one below that. Both builders load the author's picture from assets, scale it to the
 * large-icon size, and attach a tap intent with a back stack to QuotePreviewActivity. Both post
 * under id 1, so a new quote replaces the one already shown.
 */
package com.beltenex.quotes.notification;

import android.annotation.TargetApi;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.beltenex.quotes.activity.QuotePreviewActivity;
import com.beltenex.quotes.model.Quote;
import com.beltenex.quotes.utils.Content;
import com.beltenex.quotes.utils.Logger;
import com.beltenex.quotes.utils.Prefs;

import java.io.IOException;
import java.io.InputStream;

import beltenex.quotes.R;

public class NotificationService extends IntentService {

    /**
     * The no-argument constructor below is the one the system uses when it starts the service from
     * an intent.
     */
    public NotificationService(String name) {
        super(name);
    }

    public NotificationService() {
        super("NotificationService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        Logger.log("NotificationService", "service started");

        Content dao = new Content();
        Quote qod = dao.getQuoteOfTheDay();

        // The author's name fills the placeholder in the title resource, and the same author's
        // image name later selects the asset file.
        String title = getString(R.string.quote_notification_title, qod.getAuthor().getName());
        String quote = qod.getText();
        if (!isNotificationEnabled()) {
            return;
        } else {
            //send notification
            Logger.log("NotificationService", "post notification");
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                showBigTextNotification(title, quote, qod.getId(), qod.getAuthor().getImageName());
            else
                showCompatNotification(title, quote, qod.getId(), qod.getAuthor().getImageName());

        }
    }

    private boolean isNotificationEnabled() {
        return Prefs.getBoolean("app_preference_qod_show_notification");
    }

    private void showCompatNotification(String title, String quote, int quoteId, String authorName) {

        // Used below Jelly Bean
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setContentTitle(title);
        builder.setContentText(quote);
        builder.setAutoCancel(true);

        // The asset path is "authors/<image name>.jpg", so image name "x" reads "authors/x.jpg"; a
        // missing file gives null and the notification is posted without a large icon.
        Bitmap bitmap = loadAuthorBitmap(this, "authors/" + authorName + ".jpg");
        if (bitmap != null) {
            bitmap = scaleLargeIcon(bitmap);
            builder.setLargeIcon(bitmap);
        }

        Intent resultIntent = new Intent(this, QuotePreviewActivity.class);
        resultIntent.putExtra("quote_id", quoteId);
        resultIntent.putExtra("content_type", Content.ContentType.ALL);

        builder.setContentIntent(createContentIntent(resultIntent));

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(1, builder.getNotification());
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void showBigTextNotification(String title, String quote, int quoteId, String authorName) {

        Notification.Builder b = new Notification.Builder(this);
        b.setContentTitle(title);
        b.setContentText(quote);
        b.setAutoCancel(true);
        b.setSmallIcon(R.drawable.ic_notification);

        Bitmap bitmap = loadAuthorBitmap(this, "authors/" + authorName + ".jpg");
        if (bitmap != null) {
            bitmap = scaleLargeIcon(bitmap);
            b.setLargeIcon(bitmap);
        }

        // When expanded, BigTextStyle shows the whole quote, which the single content-text line
        // would cut short.
        b.setStyle(new Notification.BigTextStyle().bigText(quote));

        Intent resultIntent = new Intent(this, QuotePreviewActivity.class);
        resultIntent.putExtra("quote_id", quoteId);
        resultIntent.putExtra("content_type", Content.ContentType.ALL);

        // On KitKat, cancel the existing pending intent before setting a new one
        if (Build.VERSION.SDK_INT == 19) {
            // The cancelled PendingIntent matches the one requested next (same request code 0 and
            // intent), so the following call creates a fresh one instead of reusing it.
            createContentIntent(resultIntent).cancel();
        }

        b.setContentIntent(createContentIntent(resultIntent));

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(1, b.build());

    }

    private Bitmap scaleLargeIcon(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // The larger of the two dimensions is used for both sides, so a 64 by 64 icon slot
            // gives a 64-pixel square. The picture is stretched to a square whatever its aspect
            // ratio, and false turns filtering off; below Honeycomb the decoded size is kept.
            int w = Math.max(getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width),
                    getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_height));
            int h = w;
            bitmap = Bitmap.createScaledBitmap(bitmap, w, h, false);
        }
        return bitmap;
    }

    /**
     * The tap intent is wrapped so Back leads through the parent activities declared for
     * QuotePreviewActivity. If building that parent stack throws, a stack holding only the intent
     * is used instead. Request code 0 with FLAG_UPDATE_CURRENT means every call returns the same
     * PendingIntent with its extras refreshed.
     */
    private PendingIntent createContentIntent(Intent resultIntent) {
        PendingIntent resultPendingIntent = null;
        try {
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addParentStack(QuotePreviewActivity.class);
            stackBuilder.addNextIntent(resultIntent);
            resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        } catch (Exception e) {

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this).addNextIntent(resultIntent);
            resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return resultPendingIntent;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private static Bitmap loadAuthorBitmap(Context context, String assetPath) {
        Bitmap bitmap = null;
        AssetManager mngr = context.getAssets();
        try {
            InputStream is = mngr.open(assetPath);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            // no image for this author
            bitmap = null;
        }
        return bitmap;
    }
}
