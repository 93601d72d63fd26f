/*
 * One static setter that puts an AnalyticsLogger into a NotificationBroadcastReceiver's
 * shareTracker field; the private constructor keeps the class from being instantiated.
 */
package app.notification;

import com.beltenex.quotes.notification.NotificationBroadcastReceiver;

import app.quotes2.AnalyticsLogger;

/**
 * Members injector for {@link NotificationBroadcastReceiver}: writes its public shareTracker field.
 */
public final class NotificationBroadcastReceiver_MembersInjector {
    private NotificationBroadcastReceiver_MembersInjector() {
    }

    public static void injectAnalyticsLogger(NotificationBroadcastReceiver instance, AnalyticsLogger analyticsLogger) {
        instance.shareTracker = analyticsLogger;
    }
}
