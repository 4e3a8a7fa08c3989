package com.zenralix.meetyou.module.billing;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.c;
import com.android.billingclient.api.d;
import com.android.billingclient.api.f;
import com.android.billingclient.api.g;
import com.android.billingclient.api.i;
import com.android.billingclient.api.j;
import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.protocol.MeetYouProto$BuyInfo;
import com.zenralix.meetyou.protocol.MeetYouProto$BuyResponse;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfoResponse;
import com.zenralix.meetyou.support.rxnet.ApiProvider;
import com.zenralix.meetyou.support.subscriber.BaseSubscriber;

import java.util.List;
import java.util.Stack;

import rx.h;

public final class BillingManager {
    private static BillingManager instance;
    private final com.android.billingclient.api.a_2 billingClient;
    private final PurchaseListeners listeners = new PurchaseListeners();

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
        this.billingClient = com.android.billingclient.api.a_2.a(context).a(this.listeners).a();
    }

    public final void consumePurchase(f purchase) {
        if (this.billingClient != null) {
            this.billingClient.a(purchase.c(), new android.support.v7.app.c() {
            });
        }

    }

    public final int purchaseInApp(Activity activity, String skuId, g purchaseListener) {
        this.listeners.push(purchaseListener);
        d flowParams = d.c().b("inapp").a(skuId).a();
        return this.billingClient.a(activity, flowParams);
    }

    public final int purchaseSubs(Activity activity, String skuId, g purchaseListener) {
        this.listeners.push(purchaseListener);
        d flowParams = d.c().b("subs").a(skuId).a();
        return this.billingClient.a(activity, flowParams);
    }

    public final void startSetup(c listener) {
        this.billingClient.a(listener);
    }

    public final void querySkuDetails(i flowParams, j listener) {
        this.billingClient.a(flowParams, listener);
    }

    public final void removeListener(g purchaseListener) {
        this.listeners.remove(purchaseListener);
    }

    // Reports owned in-app purchases to the server and consumes the accepted ones.
    public final void restorePurchases() {
        f.a_2 purchasesResult = this.billingClient.b("inapp");
        if (purchasesResult != null && UserSession.getInstance().isLoggedIn()) {
            List<f> purchases = purchasesResult.a();
            if (purchases != null && purchases.size() != 0) {
                for (int i = 0; i < purchases.size(); ++i) {
                    final f purchase = purchases.get(i);
                    MeetYouProto$BuyInfo buyInfo = new MeetYouProto$BuyInfo();
                    buyInfo.productId = "2";
                    buyInfo.productName = purchase.b();
                    buyInfo.price = UserSession.getInstance().getUserInfo().name;
                    buyInfo.currency = purchase.a();
                    buyInfo.orderId = purchase.c();
                    this.buyItem(buyInfo, new BaseSubscriber() {
                        @Override
                        public final void a(Object o) {
                            if (((MeetYouProto$BuyResponse) o).resultCode == 0) {
                                BillingManager.this.consumePurchase(purchase);
                            }

                        }

                        @Override
                        public final void a(Throwable e) {
                        }
                    });
                }

            }
        }
    }

    public final int isFeatureSupported(String itemType) {
        return this.billingClient.a(itemType);
    }

    public final void buySku(String container, String productId, final h<MeetYouProto$BuyResponse> subscriber) {
        MeetYouProto$BuyInfo buyInfo = new MeetYouProto$BuyInfo();
        buyInfo.productId = productId;
        buyInfo.productName = container;
        ApiProvider.buy(buyInfo).b(rx.e.a_2.a()).a(rx.a.b.a_2.a()).b(new BaseSubscriber() {
            @Override
            public final void a(Object o) {
                MeetYouProto$BuyResponse response = (MeetYouProto$BuyResponse) o;
                if (response.resultCode == 0) {
                    // refresh the user's data after a successful purchase
                    ApiProvider.requestUserInfo(UserSession.getInstance().getToken().tokenId).b(rx.e.a_2.a()).a(rx.a.b.a_2.a()).b(new BaseSubscriber() {
                        @Override
                        public final void a(Object result) {
                            MeetYouProto$UserInfoResponse userInfoResponse = (MeetYouProto$UserInfoResponse) result;
                            super.a(userInfoResponse);
                            if (userInfoResponse.resultCode == 0) {
                                UserSession.getInstance().setUserInfo(userInfoResponse.userInfo);
                            }

                        }
                    });
                }

                subscriber.a(response);
            }

            @Override
            public final void a() {
                subscriber.a();
            }

            @Override
            public final void p_() {
                subscriber.p_();
            }

            @Override
            public final void a(Throwable e) {
                subscriber.a(e);
            }
        });
    }

    public final void buyItem(MeetYouProto$BuyInfo buyInfo, final h<MeetYouProto$BuyResponse> subscriber) {
        ApiProvider.buy(buyInfo).b(rx.e.a_2.a()).a(rx.a.b.a_2.a()).b(new h() {
            @Override
            public final void a(Object o) {
                MeetYouProto$BuyResponse response = (MeetYouProto$BuyResponse) o;
                if (response.resultCode == 0) {
                    // refresh the user's data after a successful purchase
                    ApiProvider.requestUserInfo(UserSession.getInstance().getToken().tokenId).b(rx.e.a_2.a()).a(rx.a.b.a_2.a()).b(new BaseSubscriber() {
                        @Override
                        public final void a(Object result) {
                            MeetYouProto$UserInfoResponse userInfoResponse = (MeetYouProto$UserInfoResponse) result;
                            super.a(userInfoResponse);
                            if (userInfoResponse.resultCode == 0) {
                                UserSession.getInstance().setUserInfo(userInfoResponse.userInfo);
                            }

                        }
                    });
                }

                subscriber.a(response);
            }

            @Override
            public final void a() {
                subscriber.a();
            }

            @Override
            public final void p_() {
                subscriber.p_();
            }

            @Override
            public final void a(Throwable e) {
                subscriber.a(e);
            }
        });
    }

    // Hands each purchase update to the most recently registered listener, removing it.
    final class PurchaseListeners implements g {
        private final Stack<g> listenerStack;

        private PurchaseListeners() {
            this.listenerStack = new Stack<>();
        }

        public final void push(g purchaseListener) {
            this.listenerStack.push(purchaseListener);
        }

        public final void remove(g purchaseListener) {
            this.listenerStack.remove(purchaseListener);
        }

        @Override
        public final void a(int resultCode, List<f> purchases) {
            if (!this.listenerStack.isEmpty()) {
                this.listenerStack.pop().a(resultCode, purchases);
            }

        }

    }
}
