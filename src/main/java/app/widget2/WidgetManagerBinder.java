/*
 * Writes the given AppWidgetUpdateManager directly into the appWidgetUpdateManager field of a
 * BQWidgetUpdateService.
 */
package app.widget2;

import com.beltenex.quotes.appwidget.BQWidgetUpdateService;

public final class WidgetManagerBinder {
  public static void injectManager(BQWidgetUpdateService service, AppWidgetUpdateManager appWidgetUpdateManager) {
    service.appWidgetUpdateManager = appWidgetUpdateManager;
  }
}
