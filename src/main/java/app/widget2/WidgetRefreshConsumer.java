/*
 * Sends each emitted Quote to AppWidgetUpdateManager.applyLoadedQuote on the manager it holds;
 * other input fails the cast.
 */
package app.widget2;

import app.quotes.dao.Quote;
import reactive.Consumer;

public final class WidgetRefreshConsumer implements Consumer {
 public final AppWidgetUpdateManager repository;
 public WidgetRefreshConsumer(AppWidgetUpdateManager repository) {
  this.repository = repository;
 }
 @Override
 public final void accept(Object obj) {
  AppWidgetUpdateManager.applyLoadedQuote(repository, (Quote) obj);
 }
}
