/* Stand-in for Google Play Billing (com.android.billingclient:billing; needs the Play Store app and its servers): what a purchase flow is for. */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries only the product list, while Play Billing's class also takes options such as
 * subscription update parameters.
 */
public final class BillingFlowParams {
    private final List<ProductDetailsParams> productDetailsParamsList;

    private BillingFlowParams(List<ProductDetailsParams> productDetailsParamsList) {
        this.productDetailsParamsList = productDetailsParamsList;
    }

    public List<ProductDetailsParams> getProductDetailsParamsList() {
        return productDetailsParamsList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private List<ProductDetailsParams> list = new ArrayList<>();

        private Builder() {
        }

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) {
            this.list = new ArrayList<>(list);
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(list);
        }
    }

    public static final class ProductDetailsParams {
        private final String offerToken;

        private ProductDetailsParams(String offerToken) {
            this.offerToken = offerToken;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private String offerToken;

            private Builder() {
            }

            /** The offer token alone names what is bought here. */
            public Builder setProductDetails(ProductDetails productDetails) {
                return this;
            }

            public Builder setOfferToken(String offerToken) {
                this.offerToken = offerToken;
                return this;
            }

            /**
             * Builds with no checks, whereas Play Billing's builder rejects a missing
             * ProductDetails.
             */
            public ProductDetailsParams build() {
                return new ProductDetailsParams(offerToken);
            }
        }
    }
}
