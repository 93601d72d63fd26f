/*
 * Error consumer that passes each Throwable to AppWidgetUpdateManager.onProcessFetchError for the
 * manager it holds.
 */
package app.widget2;

import reactive.Consumer;

public final class WidgetErrorLogger implements Consumer {
 public final AppWidgetUpdateManager repository;
 public WidgetErrorLogger(AppWidgetUpdateManager repository) {
  this.repository = repository;
 }
 @Override
 public final void accept(Object obj) {
  AppWidgetUpdateManager.onProcessFetchError(repository, (Throwable) obj);
 }
}
