/* Stand-in for Google Play Billing (com.android.billingclient:billing; needs the Play Store app and its servers): connects at once, supports subscriptions, lists two offers (monthly P1M, yearly P1Y) for each subscription
   product asked for, and launching a purchase flow only records it. Nothing is purchased: only a test's own call to
   setPurchasedForTest makes a product owned (and tells the clients' PurchasesUpdatedListener, as Play would); a test may
   also make Play refuse subscriptions or purchase flows (setSubscriptionsSupportedForTest, setLaunchResponseForTest). */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    private static final List<BillingClient> clients = new ArrayList<>();
    private static final Map<String, Purchase> owned = new LinkedHashMap<>();
    private static final List<String> launchedOfferTokens = new ArrayList<>();
    private static boolean subscriptionsSupported = true;
    private static int launchResponse = BillingResponseCode.OK;

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(BillingResult.ok());
    }

    public BillingResult isFeatureSupported(String feature) {
        return BillingResult.newBuilder().setResponseCode(subscriptionsSupported ? BillingResponseCode.OK : BillingResponseCode.FEATURE_NOT_SUPPORTED).build();
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> list = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            if (ProductType.SUBS.equals(product.getProductType())) {
                list.add(ProductDetails.subscription(product.getProductId()));
            }
        }
        responseListener.onProductDetailsResponse(BillingResult.ok(), list);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> list;
        synchronized (BillingClient.class) {
            list = new ArrayList<>(owned.values());
        }
        responseListener.onQueryPurchasesResponse(BillingResult.ok(), list);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        synchronized (BillingClient.class) {
            if (launchResponse != BillingResponseCode.OK) {
                return BillingResult.newBuilder().setResponseCode(launchResponse).build();
            }
            for (BillingFlowParams.ProductDetailsParams item : params.getProductDetailsParamsList()) {
                launchedOfferTokens.add(item.getOfferToken());
            }
        }
        return BillingResult.ok();
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        synchronized (BillingClient.class) {
            for (Purchase purchase : owned.values()) {
                if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                    purchase.acknowledge();
                }
            }
        }
        responseListener.onAcknowledgePurchaseResponse(BillingResult.ok());
    }

    /** Stand-in only: the offer tokens of the purchase flows launched so far. */
    public static synchronized List<String> getLaunchedOfferTokens() {
        return new ArrayList<>(launchedOfferTokens);
    }

    /** Stand-in only: a test's purchase of productId; every client's listener hears of it. */
    public static void setPurchasedForTest(String productId) {
        Purchase purchase = new Purchase(productId, "order-" + productId, "token-" + productId);
        List<BillingClient> current;
        synchronized (BillingClient.class) {
            owned.put(productId, purchase);
            current = new ArrayList<>(clients);
        }
        List<Purchase> purchases = new ArrayList<>();
        purchases.add(purchase);
        for (BillingClient client : current) {
            if (client.listener != null) {
                client.listener.onPurchasesUpdated(BillingResult.ok(), purchases);
            }
        }
    }

    /** Stand-in only: whether Play supports subscriptions on this device (isFeatureSupported). */
    public static synchronized void setSubscriptionsSupportedForTest(boolean supported) {
        subscriptionsSupported = supported;
    }

    /** Stand-in only: the response code launchBillingFlow answers (OK records the flow). */
    public static synchronized void setLaunchResponseForTest(int responseCode) {
        launchResponse = responseCode;
    }

    /** Stand-in only: a new process: no clients, purchases, launches or refusals. */
    public static synchronized void clearPurchasesForTest() {
        clients.clear();
        owned.clear();
        launchedOfferTokens.clear();
        subscriptionsSupported = true;
        launchResponse = BillingResponseCode.OK;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            BillingClient client = new BillingClient(listener);
            synchronized (BillingClient.class) {
                clients.add(client);
            }
            return client;
        }
    }

    public @interface BillingResponseCode {
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface FeatureType {
        String SUBSCRIPTIONS = "subscriptions";
    }
}
