/*
 * Builds the notification manager and the alarm scheduler from a Context. Each method first checks
 * its arguments with Intrinsics.checkNotNullParameter, which throws if any argument is null. It
 * then returns a new object on every call.
 */
package app.di;

import android.content.Context;

import app.daily.DailyNotificationManager;
import app.daily.DailyQuoteAlarmScheduler;
import app.prefs.PrefsStore;
import app.quotes2.AnalyticsLogger;
import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsModule {

    /**
     * The order of these checks decides which parameter name the error reports when several
     * arguments are null.
     */
    public final DailyNotificationManager provideAnalyticsManager(Context context, PrefsStore localPreference, AnalyticsLogger analyticsService) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(localPreference, "localPreference");
        Intrinsics.checkNotNullParameter(analyticsService, "analyticsService");
        return new DailyNotificationManager(context, localPreference, analyticsService);
    }

    /**
     * Needs only the Context, so it can be built without preferences or analytics.
     */
    public final DailyQuoteAlarmScheduler provideDeviceHelper(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new DailyQuoteAlarmScheduler(context);
    }
}
