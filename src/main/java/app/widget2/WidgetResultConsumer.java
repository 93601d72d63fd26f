/*
 * Sends each emitted Quote to AppWidgetUpdateManager.applyCategoryQuote on the manager it holds;
 * other input fails the cast.
 */
package app.widget2;

import app.quotes.dao.Quote;
import reactive.Consumer;

public final class WidgetResultConsumer implements Consumer {
 public final AppWidgetUpdateManager repository;
 public WidgetResultConsumer(AppWidgetUpdateManager repository) {
  this.repository = repository;
 }
 @Override
 public final void accept(Object obj) {
  AppWidgetUpdateManager.applyCategoryQuote(repository, (Quote) obj);
 }
}
