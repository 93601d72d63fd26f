package com.beltenex.quotes.appwidget;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import app.widget2.AppWidgetUpdateManager;
import dagger.android.AndroidInjection;

/**
 * Runs widget updates below API 21, where AppWidgetCompatHandler starts this service with the
 * action, widget_id and the caller's bundle as extras.
 */
public class BQWidgetUpdateService extends Service {

    public AppWidgetUpdateManager appWidgetUpdateManager;

    @Override
    public void onCreate() {
        AndroidInjection.inject(this);
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent != null && intent.getExtras() != null ? intent.getExtras() : new Bundle();
        // widget_id is put as a boxed Integer, which may be null.
        Object widgetId = extras.get("widget_id");
        appWidgetUpdateManager.updateForWidget(
                extras.getString("action"),
                widgetId instanceof Integer ? (Integer) widgetId : null,
                extras.getString("widget_info_id"),
                extras.getLong("quote_id"),
                extras.getLong("author_id"));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
