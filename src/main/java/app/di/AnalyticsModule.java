package app.di;

import android.content.Context;

import app.daily.DailyNotificationManager;
import app.daily.DailyQuoteAlarmScheduler;
import app.prefs.PrefsStore;
import app.quotes2.AnalyticsLogger;
import pb.Intrinsics;

public final class AnalyticsModule {

    public final DailyNotificationManager provideAnalyticsManager(Context context, PrefsStore localPreference, AnalyticsLogger analyticsService) {
        Intrinsics.g(context, "context");
        Intrinsics.g(localPreference, "localPreference");
        Intrinsics.g(analyticsService, "analyticsService");
        return new DailyNotificationManager(context, localPreference, analyticsService);
    }

    public final DailyQuoteAlarmScheduler provideDeviceHelper(Context context) {
        Intrinsics.g(context, "context");
        return new DailyQuoteAlarmScheduler(context);
    }
}
