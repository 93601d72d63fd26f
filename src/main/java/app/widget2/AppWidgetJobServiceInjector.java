/*
 * Sets the update manager on an AppWidgetJobService by writing straight into its field.
 */
package app.widget2;

import com.beltenex.quotes.appwidget.AppWidgetJobService;

public final class AppWidgetJobServiceInjector {

    public AppWidgetJobServiceInjector() {
    }

    /**
     * Must run before the service reads appWidgetUpdateManager; nothing here checks for null.
     */
    public static void injectRepository(AppWidgetJobService target, AppWidgetUpdateManager repository) {
        target.appWidgetUpdateManager = repository;
    }
}
