// Stand-in for Google Play Billing 1.0 (a billing service, not served): answers unpaid unless a test pays.
package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Google Play Billing 1.0's Purchase (see BillingClient). */
public class Purchase {
    private final String orderId;
    private final String sku;
    private final String purchaseToken;
    final String skuType;

    Purchase(String orderId, String sku, String purchaseToken, String skuType) {
        this.orderId = orderId;
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        this.skuType = skuType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSku() {
        return sku;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static class PurchasesResult {
        private final List<Purchase> purchases;

        PurchasesResult(List<Purchase> purchases) {
            this.purchases = purchases;
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }
}
