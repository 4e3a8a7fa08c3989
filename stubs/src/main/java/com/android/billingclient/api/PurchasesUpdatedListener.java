// Stand-in for Google Play Billing 1.0 (a billing service, not served): answers unpaid unless a test pays.
package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Google Play Billing 1.0's PurchasesUpdatedListener (see BillingClient). */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
