/* Stand-in for Google Play Billing (com.android.billingclient:billing; needs the Play Store app and its servers): connection callbacks. */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
