// Stand-in for Google Play Billing 1.0 (a billing service, not served): answers unpaid unless a test pays.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Google Play Billing 1.0's BillingClient (a billing service is not rebuilt here). It
 * offers the products registered in {@link #products}, and answers every purchase flow unpaid
 * (USER_CANCELED), unless a test has called {@link #payNextPurchase()}: that one flow then ends in
 * an owned purchase whose token goes to {@link #issuedTokens} with its SKU, which a server may accept
 * for that SKU.
 */
public class BillingClient {
    /** The store's catalogue: SKU id to its price as shown. */
    public static final Map<String, String> products = Collections.synchronizedMap(new LinkedHashMap<String, String>());
    /** The purchase tokens issued and not yet redeemed, each to its SKU. */
    public static final Map<String, String> issuedTokens = new ConcurrentHashMap<>();
    private static final List<Purchase> owned = Collections.synchronizedList(new ArrayList<Purchase>());
    private static boolean payNext;
    private final PurchasesUpdatedListener listener;

    public interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_UNAVAILABLE = 4;
        int ITEM_NOT_OWNED = 8;
    }

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** A test's own call: the next purchase flow is paid. */
    public static synchronized void payNextPurchase() {
        payNext = true;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(BillingResponse.OK);
    }

    public int isFeatureSupported(String feature) {
        return BillingResponse.OK;
    }

    public int launchBillingFlow(Activity activity, final BillingFlowParams params) {
        if (!products.containsKey(params.sku)) {
            return BillingResponse.ITEM_UNAVAILABLE;
        }
        final boolean paid;
        synchronized (BillingClient.class) {
            paid = payNext;
            payNext = false;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!paid) {
                    listener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
                    return;
                }
                String token = UUID.randomUUID().toString();
                Purchase purchase = new Purchase("GPA." + token.substring(0, 8), params.sku, token, params.skuType);
                issuedTokens.put(token, params.sku);
                owned.add(purchase);
                listener.onPurchasesUpdated(BillingResponse.OK, Collections.singletonList(purchase));
            }
        });
        return BillingResponse.OK;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> purchases = new ArrayList<>();
        synchronized (owned) {
            for (Purchase purchase : owned) {
                if (purchase.skuType.equals(skuType)) {
                    purchases.add(purchase);
                }
            }
        }
        return new Purchase.PurchasesResult(purchases);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            if (products.containsKey(sku)) {
                details.add(new SkuDetails(sku, products.get(sku)));
            }
        }
        listener.onSkuDetailsResponse(BillingResponse.OK, details);
    }

    public void consumeAsync(String purchaseToken, ConsumeResponseListener listener) {
        boolean consumed;
        synchronized (owned) {
            consumed = owned.removeIf(p -> p.getPurchaseToken().equals(purchaseToken) && p.skuType.equals("inapp"));
        }
        listener.onConsumeResponse(consumed ? BillingResponse.OK : BillingResponse.ITEM_NOT_OWNED, purchaseToken);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
