// Stand-in for Google Play Billing's com.android.billingclient.api.BillingFlowParams: keeps only
// the product ids asked for (the stand-in flow is always cancelled).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class BillingFlowParams {
    final List<String> productIds = new ArrayList<>();

    private BillingFlowParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        private Builder() {
        }

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> productDetailsParamsList) {
            // Each call adds to the ids already kept, whereas Play Billing's setter replaces the
            // list.
            for (ProductDetailsParams product : productDetailsParamsList) params.productIds.add(product.productId);
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }

    public static final class ProductDetailsParams {
        private String productId;

        private ProductDetailsParams() {
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private final ProductDetailsParams params = new ProductDetailsParams();

            private Builder() {
            }

            public Builder setProductDetails(ProductDetails productDetails) {
                params.productId = productDetails.getProductId();
                return this;
            }

            /**
             * The offer token is dropped here, whereas Play Billing passes it to the purchase
             * flow.
             */
            public Builder setOfferToken(String offerToken) {
                return this;
            }

            public ProductDetailsParams build() {
                return params;
            }
        }
    }
}
