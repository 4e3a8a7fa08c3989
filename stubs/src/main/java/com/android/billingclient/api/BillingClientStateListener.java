package com.android.billingclient.api;

/** Stand-in for Google Play Billing 1.0's BillingClientStateListener (see BillingClient). */
public interface BillingClientStateListener {
    void onBillingSetupFinished(int responseCode);
}
