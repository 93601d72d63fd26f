/*
 * Starts a background refresh of a widget once the app is ready. On API 21 and later the request
 * becomes a one-off JobScheduler job for AppWidgetJobService. Before API 21 it is sent as an
 * Intent to BQWidgetUpdateService. The job path copies only a few chosen bundle keys, while the
 * service path copies the whole bundle.
 */
package app.widget2;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.beltenex.quotes.appwidget.AppWidgetJobService;
import com.beltenex.quotes.appwidget.BQWidgetUpdateService;

import app.referral.CrashLogger;
import kotlin.jvm.internal.Intrinsics;

public final class AppWidgetCompatHandler {
    public static final AppWidgetCompatHandler INSTANCE = new AppWidgetCompatHandler();
    private AppWidgetCompatHandler(){}
    public static void updateAppWidget(Context context, Bundle bundle, String str, Integer num) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // If the app is not ready, a RuntimeException is logged and recorded, not thrown, and no
        // update is requested.
        if (!AppPrefs.isAppPrepared()) {
            CrashLogger.logDebugAndRecord$default(CrashLogger.INSTANCE, "AppWidgetCompatHandler", "Cannot updateAppWidget",
                    new RuntimeException("AppIsNotPrepared"), null, 8, null);
            return;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            PersistableBundle persistableBundle = new PersistableBundle();
            persistableBundle.putString("action", str);
            // A null widget id becomes 0 here. Missing bundle keys are read as null for the string
            // and 0 for the longs.
            persistableBundle.putInt("widget_id", num != null ? num.intValue() : 0);
            persistableBundle.putString("widget_info_id", bundle.getString("widget_info_id"));
            persistableBundle.putLong("quote_id", bundle.getLong("quote_id"));
            persistableBundle.putLong("author_id", bundle.getLong("author_id"));
            ComponentName componentName = new ComponentName(context, AppWidgetJobService.class);
            // Job id 0 is always used, and scheduling a job with an id that is already pending
            // replaces that job. So a second call made before the first job runs overrides the
            // first one.
            JobInfo.Builder builderBuild = new JobInfo.Builder(0, componentName);
            // A 1 ms minimum latency with a 1 ms deadline asks the system to run the job almost at
            // once.
            builderBuild.setExtras(persistableBundle).setMinimumLatency(1L).setOverrideDeadline(1L);
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
            // Throws if the system returns no JobScheduler.
            Intrinsics.checkNotNull(jobScheduler);
            jobScheduler.schedule(builderBuild.build());
        } else {
            Intent intent = new Intent(context, BQWidgetUpdateService.class);
            intent.putExtra("action", str);
            intent.putExtra("widget_id", num);
            // Runs after the two puts, so a bundle that holds "action" or "widget_id" overwrites
            // those values.
            intent.putExtras(bundle);
            context.startService(intent);
        }
    }
}
