/* Stand-in for Google Play Billing (com.android.billingclient:billing; needs the Play Store app and its servers): purchase updates. */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
