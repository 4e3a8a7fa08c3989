// Stand-in for Google Play Billing 1.0 (a billing service, not served): answers unpaid unless a test pays.
package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Google Play Billing 1.0's SkuDetailsParams (see BillingClient). */
public class SkuDetailsParams {
    String skuType;
    List<String> skus;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final SkuDetailsParams params = new SkuDetailsParams();

        public Builder setType(String skuType) {
            params.skuType = skuType;
            return this;
        }

        public Builder setSkusList(List<String> skus) {
            params.skus = skus;
            return this;
        }

        public SkuDetailsParams build() {
            return params;
        }
    }
}
