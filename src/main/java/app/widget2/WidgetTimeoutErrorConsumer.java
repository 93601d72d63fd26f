/*
 * Passes each Throwable to AppWidgetUpdateManager.onQuoteByIdError, together with the delay in
 * milliseconds and the manager, both fixed when this consumer is built.
 */
package app.widget2;

import reactive.Consumer;

public final class WidgetTimeoutErrorConsumer implements Consumer {
 public final long delayMillis;
 public final AppWidgetUpdateManager repository;
 public WidgetTimeoutErrorConsumer(long delayMillis, AppWidgetUpdateManager repository) {
  this.delayMillis = delayMillis;
  this.repository = repository;
 }
 @Override
 public final void accept(Object obj) {
  AppWidgetUpdateManager.onQuoteByIdError(delayMillis,repository, (Throwable) obj);
 }
}
