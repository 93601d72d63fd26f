/*
 * Wraps AppWidgetUpdateManager.selectCategoryQuote as a Function that takes a List.
 */
package app.widget2;

import java.util.List;

import reactive.Function;

public final class WidgetPageMapper implements Function {
 @Override
 public final Object apply(Object obj) {
  return AppWidgetUpdateManager.selectCategoryQuote((List) obj);
 }
}
