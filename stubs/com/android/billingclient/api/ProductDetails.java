/* Stand-in for Google Play Billing (com.android.billingclient:billing; needs the Play Store app and its servers): a subscription product with a monthly
   (P1M) and a yearly (P1Y) offer. */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class ProductDetails {
    private final List<SubscriptionOfferDetails> offers;

    private ProductDetails(List<SubscriptionOfferDetails> offers) {
        this.offers = offers;
    }

    /**
     * Every subscription gets the same two fixed offers, with tokens built from its id: product
     * pro yields pro-monthly-token and pro-yearly-token. Play returns the offers set up for the
     * product instead.
     */
    static ProductDetails subscription(String productId) {
        List<SubscriptionOfferDetails> offers = new ArrayList<>();
        offers.add(new SubscriptionOfferDetails(productId + "-monthly-token", new PricingPhase("P1M", "$1.99")));
        offers.add(new SubscriptionOfferDetails(productId + "-yearly-token", new PricingPhase("P1Y", "$9.99")));
        return new ProductDetails(offers);
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return offers;
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String offerToken, PricingPhase phase) {
            this.offerToken = offerToken;
            List<PricingPhase> phases = new ArrayList<>();
            phases.add(phase);
            this.pricingPhases = new PricingPhases(phases);
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = pricingPhaseList;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        private final String billingPeriod;
        private final String formattedPrice;

        PricingPhase(String billingPeriod, String formattedPrice) {
            this.billingPeriod = billingPeriod;
            this.formattedPrice = formattedPrice;
        }

        public String getBillingPeriod() {
            return billingPeriod;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }
}
