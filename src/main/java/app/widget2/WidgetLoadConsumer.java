/*
 * Sends each emitted Quote to AppWidgetUpdateManager.applyAuthorQuote on the manager it holds;
 * other input fails the cast.
 */
package app.widget2;

import app.quotes.dao.Quote;
import reactive.Consumer;

public final class WidgetLoadConsumer implements Consumer {
 public final AppWidgetUpdateManager repository;
 public WidgetLoadConsumer(AppWidgetUpdateManager repository) {
  this.repository = repository;
 }
 @Override
 public final void accept(Object obj) {
  AppWidgetUpdateManager.applyAuthorQuote(repository,(Quote) obj);
 }
}
