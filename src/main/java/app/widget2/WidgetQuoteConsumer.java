/*
 * Sends each emitted Page to AppWidgetUpdateManager.applyFavouriteList on the manager it holds;
 * other input fails the cast.
 */
package app.widget2;

import paging.Page;
import reactive.Consumer;

public final class WidgetQuoteConsumer implements Consumer {
 public final AppWidgetUpdateManager repository;
 public WidgetQuoteConsumer(AppWidgetUpdateManager repository) {
  this.repository = repository;
 }
 @Override
 public final void accept(Object obj) {
  AppWidgetUpdateManager.applyFavouriteList(repository, (Page) obj);
 }
}
