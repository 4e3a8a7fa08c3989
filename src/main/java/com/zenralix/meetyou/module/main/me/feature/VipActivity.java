/*
 * Subscription screen that shows the user's avatar and either a get-VIP button or an already-VIP
 * mark, and runs a billing-library purchase when onPurchase fires. The flow is onPurchase, then
 * billing setup through a weakly held listener, then onBillingSetup, which stores the first SKU in
 * productId and launches the subscription. onPurchasesUpdated matches that SKU, posts the purchase
 * to the server, and on success reloads user info and the VIP views. productId is shared state, so
 * onPurchasesUpdated can only find a match after onBillingSetup has set it.
 */
package com.zenralix.meetyou.module.main.me.feature;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.billingclient.api.Purchase;
import jp.wasabeef.glide.transformations.CropCircleTransformation;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.bumptech.glide.Glide;
import com.zenralix.meetyou.App;
import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.ActivityVipBinding;
import com.zenralix.meetyou.module.base.MeetYouActivity;
import com.zenralix.meetyou.module.billing.BillingManager;
import com.zenralix.meetyou.module.dialog.VipSuccessDialog;
import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.protocol.MeetYouProto$BuyInfo;
import com.zenralix.meetyou.protocol.MeetYouProto$BuyResponse;
import com.zenralix.meetyou.protocol.MeetYouProto$GoodsInfoResponse;
import com.zenralix.meetyou.protocol.MeetYouProto$SkuInfo;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfoResponse;
import com.zenralix.meetyou.support.rxnet.ApiProvider;
import com.zenralix.meetyou.support.subscriber.BaseSubscriber;
import com.zenralix.meetyou.track.EventReporter;

import java.lang.ref.WeakReference;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VipActivity extends MeetYouActivity implements PurchasesUpdatedListener, VipListener {

    public static void start(Context context, String source) {
        Intent intent = new Intent(context, VipActivity.class);
        // Same extra key string that FeatureMeActivity uses; the value is kept in source and sent
        // with every event this screen reports.
        intent.putExtra("EXTRA_SOURCE", source);
        context.startActivity(intent);
    }

    private ActivityVipBinding binding11;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_vip;
    }

    private String source;

    @Override
    protected final void initViews() {
        source = getIntent().getStringExtra("EXTRA_SOURCE");
        EventReporter.reportVipPageShow(source);

        binding11 = (ActivityVipBinding) getBinding();
        binding11.setFeatureInfo(this);

        // Logged-out users keep the layout's default image.
        if (UserSession.getInstance().isLoggedIn()) {
            // Users with at least one tag get the avatar load call, fed avatarUrl and their first
            // tag; others get the bundled pic_mepro_nor drawable. Both are cropped to a circle.
            if (UserSession.getInstance().getUserInfo().tags.length > 0) {
                Glide.with(this)
                        .load(android.arch.lifecycle.a_2.a_3.a(UserSession.getInstance().getUserInfo().avatarUrl,
                                UserSession.getInstance().getUserInfo().tags[0]))
                        .bitmapTransform(new CropCircleTransformation(this))
                        .into(binding11.userPhoto);
            } else {
                Glide.with(this)
                        .load(Integer.valueOf(R.drawable.pic_mepro_nor))
                        .bitmapTransform(new CropCircleTransformation(App.getInstance()))
                        .crossFade()
                        .into(binding11.userPhoto);
            }
        }

        // Runs once at start and again after a confirmed purchase.
        refreshVipStatus();
    }

    final void refreshVipStatus() {
        // Exactly one of the two views is visible: the button for non-VIP users, the mark for VIP
        // users.
        binding11.vipButton.setVisibility(UserSession.getInstance().isVip() ? View.GONE : View.VISIBLE);
        binding11.alreadyVip.setVisibility(!UserSession.getInstance().isVip() ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onPurchase() {
        // Taps while logged out do nothing.
        if (UserSession.getInstance().isLoggedIn()) {
            EventReporter.reportClickGetVip(source);
            BillingManager.getInstance((Context) this).startSetup(new WeakBillingListener(this));
        }
    }

    /**
     * Holds the activity weakly so the pending setup callback does not keep a closed screen
     * reachable; the activity is read back at callback time and may be null by then.
     */
    static final class WeakBillingListener implements com.android.billingclient.api.BillingClientStateListener {
        private WeakReference<VipActivity> activityRef;

        WeakBillingListener(VipActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void onBillingSetupFinished(int resultCode) {
            VipActivity activity = activityRef.get();
            if (android.arch.lifecycle.a_2.a_3.d(activity)) {
                activity.onBillingSetup(resultCode);
            }
        }
    }

    public final void onBillingSetup(int resultCode) {
        boolean available = false;
        // 0 is the billing library's OK code; a purchase is attempted only then.
        if (resultCode == 0) {
            MeetYouProto$GoodsInfoResponse goodsInfo = UserSession.getInstance().getGoodsInfo();
            if (goodsInfo != null) {
                MeetYouProto$SkuInfo[] skus = goodsInfo.skus;
                if (skus != null && skus.length > 0) {
                    // Only the first SKU in the goods info is bought, and its id is kept for
                    // matching in onPurchasesUpdated.
                    productId = skus[0].skuId;
                    // This activity is passed as the purchases listener and removed again in
                    // onDestroy.
                    BillingManager.getInstance((Context) this).purchaseSubs(this, productId, this);
                    available = true;
                }
            }
        }
        // A failed setup, missing goods info and an empty SKU list all reach this branch with the
        // purchase_failed string.
        if (!available) {
            android.arch.lifecycle.a_2.a_3.h(getString(R.string.purchase_failed));
        }

    }

    private String productId;

    @Override
    public final void onClose() {
        finish();
    }

    @Override
    public final void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        if (responseCode == 0) {
            Purchase purchase = null;
            // The first purchase whose SKU equals productId is used; with no match the method
            // returns without reporting anything.
            for (Purchase tempPur : purchases) {
                if (tempPur.getSku().equals(productId)) {
                    purchase = tempPur;
                    break;
                }
            }

            if (purchase == null) return;
            final VipActivity activity = this;
            // productId is the fixed string 1, productName the SKU, price the user name, currency
            // the order id and orderId the purchase token; the same fields go into every purchase
            // event below.
            final MeetYouProto$BuyInfo buyInfo = new MeetYouProto$BuyInfo();
            buyInfo.productId = "1";
            buyInfo.productName = productId;
            buyInfo.price = UserSession.getInstance().getUserInfo().name;
            buyInfo.currency = purchase.getOrderId();
            buyInfo.orderId = purchase.getPurchaseToken();
            // The request runs on the io scheduler and results arrive on the main thread, where
            // dialogs and views are touched.
            ApiProvider.buy(buyInfo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<MeetYouProto$BuyResponse>() {
                        @Override
                        public final void onNext(MeetYouProto$BuyResponse response) {
                            // Result code 0 counts as a confirmed purchase; any other code is
                            // reported as failed.
                            if (response.resultCode == 0) {
                                EventReporter.reportBillingPurchase("success",
                                        activity.source, buyInfo.productName, buyInfo.currency, buyInfo.orderId);
                                VipSuccessDialog vipSuccessDialog = new VipSuccessDialog(activity);
                                vipSuccessDialog.show();

                                // User info is reloaded by token id, and on result 0
                                // refreshVipStatus runs against the reloaded session data.
                                ApiProvider.requestUserInfo(UserSession.getInstance().getToken().tokenId)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new BaseSubscriber<MeetYouProto$UserInfoResponse>() {
                                            @Override
                                            public final void onNext(MeetYouProto$UserInfoResponse userInfoResponse) {
                                                super.onNext(userInfoResponse);
                                                if (userInfoResponse.resultCode == 0) {
                                                    UserSession.getInstance().setUserInfo(userInfoResponse.userInfo);
                                                    activity.refreshVipStatus();
                                                }
                                            }
                                        });
                            } else {
                                android.arch.lifecycle.a_2.a_3.h(activity.getString(R.string.purchase_failed));
                                EventReporter.reportBillingPurchase("failed", activity.source,
                                        buyInfo.productName, buyInfo.currency, buyInfo.orderId);
                            }
                        }

                        @Override
                        public final void onError(Throwable e) {
                            e.getMessage();
                            android.arch.lifecycle.a_2.a_3.h(activity.getString(R.string.purchase_failed));
                            EventReporter.reportBillingPurchase("failed", activity.source,
                                    buyInfo.productName, buyInfo.currency, buyInfo.orderId);
                        }
                    });

        } else {
            // Any non-zero billing code, a cancelled purchase included, lands here and is reported
            // with empty order fields.
            android.arch.lifecycle.a_2.a_3.h(getString(R.string.purchase_failed));
            new StringBuilder("failed ----------------source")
                    .append(source);
            EventReporter.reportBillingPurchase("failed", source, productId, "", "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this activity as the purchases listener it was given as in onBillingSetup.
        BillingManager.getInstance((Context) this).removeListener(this);
    }
}
