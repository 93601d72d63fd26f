/* Stand-in for Google Play Billing (com.android.billingclient:billing; needs the Play Store app and its servers): product details. */
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
