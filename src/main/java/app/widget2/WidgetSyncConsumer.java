/*
 * Sends each emitted Quote to AppWidgetUpdateManager.applyQuoteOfDay on the manager it holds;
 * other input fails the cast.
 */
package app.widget2;

import app.quotes.dao.Quote;
import reactive.Consumer;

public final class WidgetSyncConsumer implements Consumer {
 public final AppWidgetUpdateManager repository;
 public WidgetSyncConsumer(AppWidgetUpdateManager repository) {
  this.repository = repository;
 }
 @Override
 public final void accept(Object obj) {
  AppWidgetUpdateManager.applyQuoteOfDay(repository, (Quote) obj);
 }
}
