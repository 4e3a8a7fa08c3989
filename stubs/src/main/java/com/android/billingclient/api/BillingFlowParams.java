// Stand-in for Google Play Billing 1.0's BillingFlowParams (see BillingClient).
package com.android.billingclient.api;

public class BillingFlowParams {
    String skuType;
    String sku;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setType(String skuType) {
            params.skuType = skuType;
            return this;
        }

        public Builder setSku(String sku) {
            params.sku = sku;
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }
}
