package com.beltenex.quotes.appwidget;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.PersistableBundle;

import app.widget2.AppWidgetUpdateManager;
import dagger.android.AndroidInjection;

/**
 * Runs the widget updates that AppWidgetCompatHandler schedules (API 21 and above). The extras
 * are those AppWidgetCompatHandler copies: action, widget_id, widget_info_id, quote_id, author_id.
 */
public class AppWidgetJobService extends JobService {

    public AppWidgetUpdateManager appWidgetUpdateManager;

    @Override
    public void onCreate() {
        AndroidInjection.inject(this);
        super.onCreate();
    }

    /**
     * The update manager loads and draws asynchronously on its own, so the job is done once the
     * request is handed over.
     */
    @Override
    public boolean onStartJob(JobParameters params) {
        PersistableBundle extras = params.getExtras();
        // AppWidgetCompatHandler stores a null widget id as 0; null lets a widget_info_id update
        // every widget bound to that configuration.
        int widgetId = extras.getInt("widget_id");
        appWidgetUpdateManager.updateForWidget(
                extras.getString("action"),
                widgetId != 0 ? Integer.valueOf(widgetId) : null,
                extras.getString("widget_info_id"),
                extras.getLong("quote_id"),
                extras.getLong("author_id"));
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
