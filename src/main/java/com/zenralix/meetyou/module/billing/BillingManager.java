/*
 * Process-wide wrapper around one BillingClient that connects, queries SKU details, launches
 * purchase flows and reports purchases to the server. Each purchase call pushes its listener onto
 * the PurchaseListeners stack, which is the client's update listener; the next update pops and
 * notifies that listener. Callers that go away before a result must therefore remove their
 * listener. restorePurchases, buyItem and buySku send buy requests through ApiProvider on an IO
 * thread and observe on the main thread. On result code 0 they start a refresh of the session's
 * user info, and they forward the response to the caller's subscriber.
 */
package com.zenralix.meetyou.module.billing;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.protocol.MeetYouProto$BuyInfo;
import com.zenralix.meetyou.protocol.MeetYouProto$BuyResponse;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfoResponse;
import com.zenralix.meetyou.support.rxnet.ApiProvider;
import com.zenralix.meetyou.support.subscriber.BaseSubscriber;

import java.util.List;
import java.util.Stack;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class BillingManager {
    /**
     * Created on the first getInstance call; later calls return it and ignore their context.
     */
    private static BillingManager instance;
    private final BillingClient billingClient;
    private final PurchaseListeners listeners = new PurchaseListeners();

    /**
     * The context from the first call builds the client. BillingActivity passes itself, so that
     * activity's context is the one the client keeps.
     */
    public static BillingManager getInstance(Context context) {
        if (instance == null) {
            synchronized (BillingManager.class) {
                if (instance == null) {
                    instance = new BillingManager(context);
                }
            }
        }

        return instance;
    }

    private BillingManager(Context context) {
        // The stack object is the client's only purchase listener, so every purchase update passes
        // through it.
        this.billingClient = BillingClient.newBuilder(context).setListener(this.listeners).build();
    }

    public final void consumePurchase(Purchase purchase) {
        if (this.billingClient != null) {
            // The empty callback ignores the consume result. A purchase whose consume fails stays
            // owned, and restorePurchases' query returns it again.
            this.billingClient.consumeAsync(purchase.getPurchaseToken(), new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(int responseCode, String purchaseToken) {
                }
            });
        }

    }

    /**
     * Pushes the listener before launching so the update for this flow reaches it, and returns the
     * client's launch code, with 0 meaning success. The listener is pushed even when the launch
     * fails, and stays until the next update or removeListener.
     */
    public final int purchaseInApp(Activity activity, String skuId, PurchasesUpdatedListener purchaseListener) {
        this.listeners.push(purchaseListener);
        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setType("inapp").setSku(skuId).build();
        return this.billingClient.launchBillingFlow(activity, flowParams);
    }

    /**
     * Same as purchaseInApp, for subscription SKUs.
     */
    public final int purchaseSubs(Activity activity, String skuId, PurchasesUpdatedListener purchaseListener) {
        this.listeners.push(purchaseListener);
        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setType("subs").setSku(skuId).build();
        return this.billingClient.launchBillingFlow(activity, flowParams);
    }

    /**
     * The listener receives the setup code; BillingActivity waits for it before querying details.
     */
    public final void startSetup(BillingClientStateListener listener) {
        this.billingClient.startConnection(listener);
    }

    public final void querySkuDetails(SkuDetailsParams flowParams, SkuDetailsResponseListener listener) {
        this.billingClient.querySkuDetailsAsync(flowParams, listener);
    }

    /**
     * Removes the first occurrence of the listener from the stack; nothing changes if it is
     * absent.
     */
    public final void removeListener(PurchasesUpdatedListener purchaseListener) {
        this.listeners.remove(purchaseListener);
    }

    // Reports owned in-app purchases to the server and consumes the accepted ones.
    public final void restorePurchases() {
        // Owned in-app purchases are read directly from the client. Nothing is sent if the result
        // or the list is null or empty, or if the user is logged out.
        Purchase.PurchasesResult purchasesResult = this.billingClient.queryPurchases("inapp");
        if (purchasesResult != null && UserSession.getInstance().isLoggedIn()) {
            List<Purchase> purchases = purchasesResult.getPurchasesList();
            if (purchases != null && purchases.size() != 0) {
                for (int i = 0; i < purchases.size(); ++i) {
                    final Purchase purchase = purchases.get(i);
                    // Sends one buy request per purchase, with the same field layout as
                    // BillingActivity.onPurchasesUpdated. The empty onError drops failures, so the
                    // purchase stays unconsumed for the next call.
                    MeetYouProto$BuyInfo buyInfo = new MeetYouProto$BuyInfo();
                    buyInfo.productId = "2";
                    buyInfo.productName = purchase.getSku();
                    buyInfo.price = UserSession.getInstance().getUserInfo().name;
                    buyInfo.currency = purchase.getOrderId();
                    buyInfo.orderId = purchase.getPurchaseToken();
                    this.buyItem(buyInfo, new BaseSubscriber() {
                        @Override
                        public final void onNext(Object o) {
                            if (((MeetYouProto$BuyResponse) o).resultCode == 0) {
                                BillingManager.this.consumePurchase(purchase);
                            }

                        }

                        @Override
                        public final void onError(Throwable e) {
                        }
                    });
                }

            }
        }
    }

    /**
     * Returns the client's code for the feature, where 0 means supported.
     */
    public final int isFeatureSupported(String itemType) {
        return this.billingClient.isFeatureSupported(itemType);
    }

    /**
     * Sends a buy request with only a product id and a name and no store purchase behind it;
     * BillingActivity uses it for reward-video coins with id "4". The user-info refresh is only
     * started before the response is forwarded, so the caller is not told when it ends.
     */
    public final void buySku(String container, String productId, final Subscriber<MeetYouProto$BuyResponse> subscriber) {
        MeetYouProto$BuyInfo buyInfo = new MeetYouProto$BuyInfo();
        buyInfo.productId = productId;
        buyInfo.productName = container;
        ApiProvider.buy(buyInfo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber() {
            @Override
            public final void onNext(Object o) {
                MeetYouProto$BuyResponse response = (MeetYouProto$BuyResponse) o;
                if (response.resultCode == 0) {
                    // refresh the user's data after a successful purchase
                    ApiProvider.requestUserInfo(UserSession.getInstance().getToken().tokenId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber() {
                        @Override
                        public final void onNext(Object result) {
                            MeetYouProto$UserInfoResponse userInfoResponse = (MeetYouProto$UserInfoResponse) result;
                            super.onNext(userInfoResponse);
                            if (userInfoResponse.resultCode == 0) {
                                UserSession.getInstance().setUserInfo(userInfoResponse.userInfo);
                            }

                        }
                    });
                }

                subscriber.onNext(response);
            }

            @Override
            public final void onStart() {
                subscriber.onStart();
            }

            @Override
            public final void onCompleted() {
                subscriber.onCompleted();
            }

            @Override
            public final void onError(Throwable e) {
                subscriber.onError(e);
            }
        });
    }

    /**
     * Same flow as buySku, for a fully filled request such as the ones from restorePurchases.
     */
    public final void buyItem(MeetYouProto$BuyInfo buyInfo, final Subscriber<MeetYouProto$BuyResponse> subscriber) {
        ApiProvider.buy(buyInfo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public final void onNext(Object o) {
                MeetYouProto$BuyResponse response = (MeetYouProto$BuyResponse) o;
                if (response.resultCode == 0) {
                    // refresh the user's data after a successful purchase
                    ApiProvider.requestUserInfo(UserSession.getInstance().getToken().tokenId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber() {
                        @Override
                        public final void onNext(Object result) {
                            MeetYouProto$UserInfoResponse userInfoResponse = (MeetYouProto$UserInfoResponse) result;
                            super.onNext(userInfoResponse);
                            if (userInfoResponse.resultCode == 0) {
                                UserSession.getInstance().setUserInfo(userInfoResponse.userInfo);
                            }

                        }
                    });
                }

                subscriber.onNext(response);
            }

            @Override
            public final void onStart() {
                subscriber.onStart();
            }

            @Override
            public final void onCompleted() {
                subscriber.onCompleted();
            }

            @Override
            public final void onError(Throwable e) {
                subscriber.onError(e);
            }
        });
    }

    // Hands each purchase update to the most recently registered listener, removing it.
    final class PurchaseListeners implements PurchasesUpdatedListener {
        /**
         * The listener pushed last is notified first. Because it is popped, a listener gets at
         * most one update per push.
         */
        private final Stack<PurchasesUpdatedListener> listenerStack;

        private PurchaseListeners() {
            this.listenerStack = new Stack<>();
        }

        public final void push(PurchasesUpdatedListener purchaseListener) {
            this.listenerStack.push(purchaseListener);
        }

        public final void remove(PurchasesUpdatedListener purchaseListener) {
            this.listenerStack.remove(purchaseListener);
        }

        @Override
        public final void onPurchasesUpdated(int resultCode, List<Purchase> purchases) {
            // An update that arrives with no registered listener, for example after the activity
            // removed itself, is dropped.
            if (!this.listenerStack.isEmpty()) {
                this.listenerStack.pop().onPurchasesUpdated(resultCode, purchases);
            }

        }

    }
}
