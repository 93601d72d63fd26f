/* Stand-in for Google Play Billing (com.android.billingclient:billing; needs the Play Store app and its servers): owned purchases. */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
