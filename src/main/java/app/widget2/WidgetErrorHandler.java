/*
 * Passes each Throwable to AppWidgetUpdateManager.onAuthorQuotesError, together with the manager
 * given at construction.
 */
package app.widget2;

import reactive.Consumer;

public final class WidgetErrorHandler implements Consumer {
 public final AppWidgetUpdateManager repository;
 public WidgetErrorHandler(AppWidgetUpdateManager repository) {
  this.repository = repository;
 }
 @Override
 public final void accept(Object obj) {
  AppWidgetUpdateManager.onAuthorQuotesError(repository, (Throwable) obj);
 }
}
