package app.license

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.quotes.LocalCache
import app.referral.ReferralManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.beltenex.quotes.repository.remote.model.CacheItem
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The premium subscription through Google Play Billing: lists its offers (monthly and yearly) for
 * the premium screen, launches the purchase flow, and keeps whether the user owns it in the local
 * cache, so premium access is known at start before the billing client answers.
 */
class BillingManager(
    context: Context,
    private val localCache: LocalCache,
    private val referralManager: ReferralManager
) : PurchasesUpdatedListener {

    private val billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    private val products = MutableLiveData<List<ProductDetails>>()

    private var purchaseCached: Boolean =
        localCache.getByClass(KEY_PREMIUM_PURCHASED, Boolean::class.javaObjectType)?.data ?: false

    /** The premium product with its offers, once the billing client has listed them. */
    fun getPurchases(): LiveData<List<ProductDetails>> = products

    fun isPurchaseCached(): Boolean = purchaseCached

    /** Connects, then lists the offers and refreshes the owned state. */
    fun startConnection() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    queryProducts()
                    queryPurchases()
                }
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    fun isSubscriptionSupported(): Boolean =
        billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS).responseCode ==
            BillingClient.BillingResponseCode.OK

    /** Returns false when the billing client refuses to start the flow. */
    fun launchPurchaseFlow(activity: Activity, productDetails: ProductDetails, offerToken: String): Boolean {
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(offerToken)
                        .build()
                )
            )
            .build()
        return billingClient.launchBillingFlow(activity, params).responseCode == BillingClient.BillingResponseCode.OK
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            handlePurchases(purchases, false)
        }
    }

    private fun queryProducts() {
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(PREMIUM_PRODUCT_ID)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                )
            )
            .build()
        billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                products.postValue(productDetailsList)
            }
        }
    }

    private fun queryPurchases() {
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        billingClient.queryPurchasesAsync(params) { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                handlePurchases(purchases, true)
            }
        }
    }

    /**
     * A purchased premium subscription turns premium on (and is acknowledged, or Play refunds it);
     * the full list of owned purchases also turns it off when the subscription is gone. Each new
     * subscription is reported to the referral that brought the user.
     */
    private fun handlePurchases(purchases: List<Purchase>, isFullList: Boolean) {
        val premium = purchases.filter {
            it.purchaseState == Purchase.PurchaseState.PURCHASED && it.products.contains(PREMIUM_PRODUCT_ID)
        }
        for (purchase in premium) {
            if (!purchase.isAcknowledged) {
                billingClient.acknowledgePurchase(
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                ) {}
            }
            val orderId = purchase.orderId
            if (orderId != null) {
                GlobalScope.launch { referralManager.updateReferralRecipientSubscription(orderId, purchase.originalJson) }
            }
        }
        if (premium.isNotEmpty() || isFullList) {
            setPurchaseCached(premium.isNotEmpty())
        }
    }

    private fun setPurchaseCached(purchased: Boolean) {
        purchaseCached = purchased
        localCache.put(KEY_PREMIUM_PURCHASED, CacheItem(purchased, System.currentTimeMillis()))
    }

    companion object {
        private const val PREMIUM_PRODUCT_ID = "premium_subscription"
        private const val KEY_PREMIUM_PURCHASED = "key_premium_purchased"

        /** ISO 8601 billing periods of the two offers. */
        val monthlyBillingPeriod = "P1M"
        val yearlyBillingPeriod = "P1Y"
    }
}
