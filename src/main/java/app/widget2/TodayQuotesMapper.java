/*
 * Wraps AppWidgetUpdateManager.extractQuoteOf as a Function; input that is not TodayQuotes throws
 * ClassCastException.
 */
package app.widget2;

import com.beltenex.quotes.repository.remote.model.TodayQuotes;

import reactive.Function;

public final class TodayQuotesMapper implements Function {
 @Override
 public final Object apply(Object obj) {
  return AppWidgetUpdateManager.extractQuoteOf((TodayQuotes) obj);
 }
}
