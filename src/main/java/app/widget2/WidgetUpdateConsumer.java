/*
 * Sends each emitted Quote to AppWidgetUpdateManager.applyDisplayedQuote on the manager it holds;
 * other input fails the cast.
 */
package app.widget2;

import app.quotes.dao.Quote;
import reactive.Consumer;

public final class WidgetUpdateConsumer implements Consumer {
 public final AppWidgetUpdateManager repository;
 public WidgetUpdateConsumer(AppWidgetUpdateManager repository) {
  this.repository = repository;
 }
 @Override
 public final void accept(Object obj) {
  AppWidgetUpdateManager.applyDisplayedQuote(repository, (Quote) obj);
 }
}
