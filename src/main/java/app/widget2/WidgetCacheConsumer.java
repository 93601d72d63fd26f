/*
 * Sends each emitted Quote to AppWidgetUpdateManager.applyRandomQuote on the manager it was built
 * with; other input fails the cast.
 */
package app.widget2;

import app.quotes.dao.Quote;
import reactive.Consumer;

public final class WidgetCacheConsumer implements Consumer {
 public final AppWidgetUpdateManager repository;
 public WidgetCacheConsumer(AppWidgetUpdateManager repository) {
  this.repository = repository;
 }
 @Override
 public final void accept(Object obj) {
  AppWidgetUpdateManager.applyRandomQuote(repository, (Quote) obj);
 }
}
