/*
 * Shows a subscription screen with a monthly and a yearly plan, priced from the first product that
 * the billing manager's LiveData delivers. onCreate attaches the click listeners and then starts
 * observing. Each emission refreshes the shared fields productDetails, monthlyOffer, yearlyOffer
 * and the two price strings, then writes the prices into the layout. The click handlers read those
 * same fields, so a tap before the first emission does nothing. On a device without subscription
 * support, a tap shows an error dialog instead. Views are looked up through a per-activity id
 * cache.
 */
package com.beltenex.quotes.ui.premium;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.license.BillingManager;
import app.quotes2.ViewIds;
import app.referral.ThemeManager;

import com.android.billingclient.api.ProductDetails;
import com.beltenex.quotes.ui.BaseActivity;

import kotlin.collections.CollectionsKt;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import beltenex.quotes.R;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class PremiumActivity extends BaseActivity {

    /**
     * Holder for createIntent, which builds this screen's launch intent.
     */
    public static final Companion Companion = new Companion();

    /**
     * Set by injection and read only through getIapBilling, which throws while it is still null.
     */
    @Inject
    public BillingManager iapBilling;

    private ProductDetails productDetails;

    /**
     * All offers of productDetails, kept so that the yearly search walks the same list as the
     * monthly search.
     */
    private List<ProductDetails.SubscriptionOfferDetails> productDetailsList;

    /**
     * The offer whose token starts a monthly purchase; null when no offer's first phase has the
     * monthly period.
     */
    private ProductDetails.SubscriptionOfferDetails monthlyOffer;

    private ProductDetails.SubscriptionOfferDetails yearlyOffer;
    /**
     * Formatted price of the first pricing phase of monthlyOffer, or null when that offer or phase
     * is absent.
     */
    private String monthlyPrice;
    private String yearlyPrice;

    /**
     * Maps a view id to the view found for it; only successful lookups are stored.
     */
    public Map<Integer, View> findViewCache = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);
        ThemeManager.applyStatusBarColor$default(getThemeManager(), this, true, null, 4, null);

        // Listeners are attached before any product data exists, so until the observer runs
        // productDetails is null and a tap returns without action.
        setupClickListeners();
        observeProducts();
    }

    /**
     * Returns the cached view for id, or finds it once and caches it. A missing id is never
     * cached, so every later call searches the hierarchy again and returns null.
     */
    public View findCachedViewById(int id) {
        Map<Integer, View> map = findViewCache;
        View view = map.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    /**
     * When injection has not set iapBilling, this throws Kotlin's uninitialized-property
     * exception; the return null after it is never reached.
     */
    public final BillingManager getIapBilling() {
        BillingManager billing = iapBilling;
        if (billing != null) {
            return billing;
        }
        Intrinsics.throwUninitializedPropertyAccessException("iapBilling");
        return null;
    }

    private final void setupClickListeners() {
        ((LinearLayout) findCachedViewById(ViewIds.monthlySubscriptionLayout)).setOnClickListener(view -> {
            // Support is checked before product data, so an unsupported device sees the error
            // dialog even when no product has loaded yet.
            if (!getIapBilling().isSubscriptionSupported()) {
                showPurchaseError();
                return;
            }
            BillingManager billing = getIapBilling();
            ProductDetails details = productDetails;
            // No product loaded yet: the tap is dropped without feedback.
            if (details == null) {
                return;
            }
            ProductDetails.SubscriptionOfferDetails offer = monthlyOffer;
            // A missing monthly offer, or a null offer token, is also ignored silently. Only a
            // launch that returns false shows the error dialog.
            if (offer != null) {
                String token = offer.getOfferToken();
                if (token != null && !billing.launchPurchaseFlow(this, details, token)) {
                    showPurchaseError();
                }
            }
        });
        ((ConstraintLayout) findCachedViewById(ViewIds.yearlySubscriptionLayout)).setOnClickListener(view -> {
            // Same flow as the monthly listener, but launched with yearlyOffer's token.
            if (!getIapBilling().isSubscriptionSupported()) {
                showPurchaseError();
                return;
            }
            BillingManager billing = getIapBilling();
            ProductDetails details = productDetails;
            if (details == null) {
                return;
            }
            ProductDetails.SubscriptionOfferDetails offer = yearlyOffer;
            if (offer != null) {
                String token = offer.getOfferToken();
                if (token != null && !billing.launchPurchaseFlow(this, details, token)) {
                    showPurchaseError();
                }
            }
        });
    }

    private final void observeProducts() {
        getIapBilling().getPurchases().observe(this, productList -> {
            // Only the first product of the emitted list is used. An empty or null list clears
            // productDetails and, through the null offers, both offers and both prices.
            ProductDetails details = productList != null ? (ProductDetails) CollectionsKt.getOrNull(productList, 0) : null;
            productDetails = details;
            List<ProductDetails.SubscriptionOfferDetails> offers = details != null ? details.getSubscriptionOfferDetails() : null;
            productDetailsList = offers;

            // The monthly offer is the one whose first pricing phase has the monthly billing period
            ProductDetails.SubscriptionOfferDetails monthly = null;
            if (offers != null) {
                for (ProductDetails.SubscriptionOfferDetails offer : offers) {
                    // Only the first phase is compared, and the match ignores case. An offer that
                    // opens with a phase of another period, such as an introductory phase, is not
                    // matched even if its later phases are monthly. The first matching offer in
                    // list order wins.
                    ProductDetails.PricingPhase firstPhase =
                            (ProductDetails.PricingPhase) CollectionsKt.firstOrNull(offer.getPricingPhases().getPricingPhaseList());
                    if (StringsKt.equals(firstPhase != null ? firstPhase.getBillingPeriod() : null, BillingManager.Companion.getMonthlyBillingPeriod(), true)) {
                        monthly = offer;
                        break;
                    }
                }
            }
            monthlyOffer = monthly;

            ProductDetails.SubscriptionOfferDetails yearly = null;
            // Reads the field rather than the local offers; both refer to the list assigned just
            // above.
            if (productDetailsList != null) {
                for (ProductDetails.SubscriptionOfferDetails offer : productDetailsList) {
                    ProductDetails.PricingPhase firstPhase =
                            (ProductDetails.PricingPhase) CollectionsKt.firstOrNull(offer.getPricingPhases().getPricingPhaseList());
                    if (StringsKt.equals(firstPhase != null ? firstPhase.getBillingPeriod() : null, BillingManager.Companion.getYearlyBillingPeriod(), true)) {
                        yearly = offer;
                        break;
                    }
                }
            }
            yearlyOffer = yearly;

            // The displayed price is the first phase's formatted price, the same phase used to
            // choose the offer.
            String monthPrice = null;
            ProductDetails.SubscriptionOfferDetails monthOffer = monthlyOffer;
            if (monthOffer != null) {
                ProductDetails.PricingPhases phases = monthOffer.getPricingPhases();
                if (phases != null) {
                    List<ProductDetails.PricingPhase> phaseList = phases.getPricingPhaseList();
                    if (phaseList != null) {
                        ProductDetails.PricingPhase firstPhase = (ProductDetails.PricingPhase) CollectionsKt.firstOrNull(phaseList);
                        if (firstPhase != null) {
                            monthPrice = firstPhase.getFormattedPrice();
                        }
                    }
                }
            }
            monthlyPrice = monthPrice;

            String yearPrice = null;
            ProductDetails.SubscriptionOfferDetails yearOffer = yearlyOffer;
            if (yearOffer != null) {
                ProductDetails.PricingPhases phases = yearOffer.getPricingPhases();
                if (phases != null) {
                    List<ProductDetails.PricingPhase> phaseList = phases.getPricingPhaseList();
                    if (phaseList != null) {
                        ProductDetails.PricingPhase firstPhase = (ProductDetails.PricingPhase) CollectionsKt.firstOrNull(phaseList);
                        if (firstPhase != null) {
                            yearPrice = firstPhase.getFormattedPrice();
                        }
                    }
                }
            }
            yearlyPrice = yearPrice;

            // Runs on every emission, including one with no offers; both prices passed on are then
            // null.
            showPrices();
        });
    }

    /**
     * The root is made visible here, so the content appears once the first emission arrives. Each
     * price is inserted into a string resource format.
     */
    private final void showPrices() {
        ((ConstraintLayout) findCachedViewById(ViewIds.root)).setVisibility(View.VISIBLE);
        ((TextView) findCachedViewById(ViewIds.tvMonthlyPriceForMonthSub))
                .setText(getString(R.string.premium_price_per_month, monthlyPrice));
        ((TextView) findCachedViewById(ViewIds.tvYearlyPriceForYearlySub))
                .setText(getString(R.string.premium_price_per_year, yearlyPrice));
    }

    /**
     * The close button's listener is empty because an AlertDialog button press dismisses the
     * dialog on its own.
     */
    private final void showPurchaseError() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.iap_error_title)
                .setMessage(R.string.iap_error_details)
                .setPositiveButton(R.string.close, (dialog, which) -> {
                })
                .create()
                .show();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Builds an explicit intent with no extras; the screen reads nothing from the caller.
         */
        public final Intent createIntent(Context context) {
            return new Intent(context, PremiumActivity.class);
        }
    }
}
