/*
 * Reports premium access exactly when BillingManager.isPurchaseCached returns true;
 * CategoriesViewModel uses this to unlock filtered categories.
 */
package app.license;

public final class PremiumAccessManager {
    private final BillingManager iapBilling;

    public PremiumAccessManager(BillingManager iapBilling) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iapBilling, "iapBilling");
        this.iapBilling = iapBilling;
    }

    public final boolean hasPremiumAccess() {
        return iapBilling.isPurchaseCached();
    }
}
