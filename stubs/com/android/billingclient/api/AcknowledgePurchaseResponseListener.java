/* Stand-in for Google Play Billing (com.android.billingclient:billing; needs the Play Store app and its servers): acknowledgement callback. */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
