/*
 * Writes the given BillingManager straight into a PremiumActivity's iapBilling field, with no null
 * check on either argument.
 */
package premium.ui;

import app.license.BillingManager;

import com.beltenex.quotes.ui.premium.PremiumActivity;

public final class PremiumActivityInjector {
    public static void setPurchaseHandler(PremiumActivity premiumActivity, BillingManager billingManager) {
        premiumActivity.iapBilling = billingManager;
    }
}
