/*
 * Passes each Throwable to AppWidgetUpdateManager.onPreferredQuoteError, together with the manager
 * it was built with.
 */
package app.widget2;

import reactive.Consumer;

public final class WidgetFailureConsumer implements Consumer {
 public final AppWidgetUpdateManager repository;
 public WidgetFailureConsumer(AppWidgetUpdateManager repository) {
  this.repository = repository;
 }
 @Override
 public final void accept(Object obj) {
  AppWidgetUpdateManager.onPreferredQuoteError(repository, (Throwable) obj);
 }
}
