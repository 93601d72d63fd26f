/*
 * Sets a PromoDialogFragment's analyticsService field to the given logger, so its button handlers
 * can log events.
 */
package premium.ui;

import app.quotes2.AnalyticsLogger;

public final class PromoDialogInjector {
  public static void setAnalyticsService(
      PromoDialogFragment promoDialogFragment, AnalyticsLogger analyticsLogger) {
    promoDialogFragment.analyticsService = analyticsLogger;
  }
}
