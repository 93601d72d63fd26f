/*
 * Passes each Throwable to AppWidgetUpdateManager.onFavouritesError, together with the manager it
 * was built with.
 */
package app.widget2;

import reactive.Consumer;

public final class WidgetErrorReporter implements Consumer {
  public final AppWidgetUpdateManager repository;
  public WidgetErrorReporter(AppWidgetUpdateManager repository) {
    this.repository = repository;
  }
  @Override
  public final void accept(Object obj) {
    AppWidgetUpdateManager.onFavouritesError(repository, (Throwable) obj);
  }
}
