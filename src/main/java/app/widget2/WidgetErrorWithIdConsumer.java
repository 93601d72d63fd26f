/*
 * Passes each Throwable to AppWidgetUpdateManager.onCategoryQuoteError, together with the widget
 * id and manager captured at construction, so the handler knows which widget failed.
 */
package app.widget2;

import reactive.Consumer;

public final class WidgetErrorWithIdConsumer implements Consumer {
 public final int widgetId;
 public final AppWidgetUpdateManager repository;
 public WidgetErrorWithIdConsumer(int widgetId, AppWidgetUpdateManager repository) {
  this.widgetId = widgetId;
  this.repository = repository;
 }
 @Override
 public final void accept(Object obj) {
  AppWidgetUpdateManager.onCategoryQuoteError(widgetId, repository, (Throwable) obj);
 }
}
