/*
 * Passes each Throwable to AppWidgetUpdateManager.onTodayQuoteError, together with the manager it
 * was built with.
 */
package app.widget2;

import reactive.Consumer;

public final class WidgetSyncErrorConsumer implements Consumer {
 public final AppWidgetUpdateManager repository;
 public WidgetSyncErrorConsumer(AppWidgetUpdateManager repository) {
  this.repository = repository;
 }
 @Override
 public final void accept(Object obj) {
  AppWidgetUpdateManager.onTodayQuoteError(repository, (Throwable) obj);
 }
}
