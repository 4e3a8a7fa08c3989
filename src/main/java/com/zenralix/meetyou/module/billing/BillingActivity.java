/*
 * Shop screen that lists coin packs, buys one through the billing client, and grants extra coins
 * for sharing or for watching a reward video. onCreate connects the shared BillingManager with a
 * SetupListener, and the setup result drives loadGoods. loadGoods fills the free-coin labels from
 * the session's goods info and, on success, queries store details for SKUs named "coins".
 * queryListener merges those details with the server list through buildItems and hands the rows to
 * the adapter. A row click starts a purchase flow with this activity as a one-shot listener;
 * onPurchasesUpdated then reports the matching purchase to the server, consumes it when the server
 * accepts it and closes the screen. Reward-video views are counted per day in preferences through
 * getWatchRecord and saveWatchRecord.
 */
package com.zenralix.meetyou.module.billing;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.zenralix.meetyou.R;
import com.zenralix.meetyou.ad.AdSlot;
import com.zenralix.meetyou.databinding.ActivityShopBinding;
import com.zenralix.meetyou.module.base.BaseActivity;
import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.module.widget.LoadingDialog;
import com.zenralix.meetyou.support.AppPreferences;
import com.zenralix.meetyou.protocol.MeetYouProto$BuyInfo;
import com.zenralix.meetyou.protocol.MeetYouProto$BuyResponse;
import com.zenralix.meetyou.protocol.MeetYouProto$FreeCoins;
import com.zenralix.meetyou.protocol.MeetYouProto$GoodsInfoResponse;
import com.zenralix.meetyou.protocol.MeetYouProto$SkuInfo;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfoResponse;
import com.zenralix.meetyou.support.rxnet.ApiProvider;
import com.zenralix.meetyou.support.subscriber.BaseSubscriber;
import com.zenralix.meetyou.support.subscriber.ProgressSubscriber;
import com.zenralix.meetyou.track.EventReporter;
import com.taltevel.ads.AdCallback;
import com.taltevel.ads.AdException;
import com.taltevel.ads.AdLoadListener;
import com.taltevel.ads.AdPlacement;
import com.taltevel.ads.core.ExtensionListener;
import com.taltevel.ads.formats.AdContent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Serves as the adapter's row-click listener and as the purchase listener that BillingManager
 * notifies once for each purchase attempt.
 */
public final class BillingActivity extends BaseActivity implements AdapterView.OnItemClickListener, PurchasesUpdatedListener {
    /**
     * Reward ad from the last successful load, kept so onDestroy can detach and destroy it.
     */
    AdContent ad;
    ActivityShopBinding binding;
    /**
     * Shared singleton taken in onCreate; the same instance handles setup, the SKU query and
     * purchases.
     */
    BillingManager billingManager;
    /**
     * Shown by loadGoods while SKU details are queried and dismissed in queryListener.
     */
    private ProgressDialog progressDialog;
    /**
     * Receives store details for the SKUs requested in loadGoods; it replaces the adapter rows
     * only when the response code is 0.
     */
    private SkuDetailsResponseListener queryListener = new SkuDetailsResponseListener() {
        @Override
        public final void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetails) {
            BillingActivity billingActivity = BillingActivity.this;
            if (android.arch.lifecycle.a_2.a_3.d(billingActivity)) {
                if (progressDialog != null) {
                    // Dismissal is wrapped so that an exception here does not stop the list update
                    // below.
                    try {
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        // the dialog may already be detached from its window
                    }
                }

                // Code 0 is the billing client's OK; any other code leaves the rows as they were.
                if (responseCode == 0) {
                    List<SkuItem> skuItems = BillingActivity.buildItems(skuDetails);
                    ((ShopActionHandler) binding.recyclerView.getAdapter()).setItems(skuItems);
                }
            }
        }
    };
    /**
     * Origin id from the "source" extra, 0 when absent, attached to the page-show and purchase
     * analytics events.
     */
    int source;
    /**
     * Row picked in onItemClick; onPurchasesUpdated matches purchases against its SKU id and reads
     * its coin count for the success toast.
     */
    SkuItem selectedItem;

    /**
     * Holds the activity weakly so a late setup callback does not keep a closed screen in memory;
     * the setup code is passed on to loadGoods.
     */
    static final class SetupListener implements com.android.billingclient.api.BillingClientStateListener {
        private WeakReference<BillingActivity> activityRef;

        SetupListener(BillingActivity billingActivity) {
            this.activityRef = new WeakReference<>(billingActivity);
        }

        @Override
        public final void onBillingSetupFinished(int responseCode) {
            BillingActivity billingActivity = this.activityRef.get();
            if (android.arch.lifecycle.a_2.a_3.d(billingActivity)) {
                billingActivity.loadGoods(responseCode);
            }
        }
    }

    /**
     * Puts the caller's source id into the intent; onCreate reads it back with a default of 0.
     */
    public static void start(Context context, int source) {
        Intent intent = new Intent(context, BillingActivity.class);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    /**
     * On setup code 0, requests store details only for server SKUs whose name is "coins" and also
     * reports any purchases still owned. On any other code it shows every server SKU without store
     * details, so the rows fall back to SkuItem's server price.
     */
    public final void loadGoods(int responseCode) {
        if (responseCode == 0) {
            MeetYouProto$GoodsInfoResponse goodsInfo = UserSession.getInstance().getGoodsInfo();
            this.setTopCoins(goodsInfo.freeCoins);
            this.setBottomCoins(goodsInfo.freeCoins);
            MeetYouProto$SkuInfo[] recommendedSkus = goodsInfo.recommendedSkus;
            ArrayList<String> skuList = new ArrayList<>();

            for (MeetYouProto$SkuInfo skuInfo : recommendedSkus) {
                if (TextUtils.equals(skuInfo.name, "coins")) {
                    skuList.add(skuInfo.skuId);
                }
            }

            // Without any "coins" SKU, no query runs, no dialog is shown and the adapter keeps its
            // empty list.
            if (skuList.size() > 0) {
                progressDialog = ProgressDialog.show(this, null, getString(R.string.requesting), true);
                SkuDetailsParams flowParams = SkuDetailsParams.newBuilder().setType("inapp").setSkusList(skuList).build();
                this.billingManager.querySkuDetails(flowParams, this.queryListener);
            }

            // Runs whether or not a query started, so purchases left unconsumed earlier are sent
            // to the server again.
            BillingManager.getInstance(this).restorePurchases();
        } else {
            MeetYouProto$GoodsInfoResponse goodsInfo = UserSession.getInstance().getGoodsInfo();
            this.setTopCoins(goodsInfo.freeCoins);
            this.setBottomCoins(goodsInfo.freeCoins);
            // Passing null makes buildItems turn every server SKU into a row without store
            // details.
            List<SkuItem> skuItems = buildItems(null);
            ((ShopActionHandler) binding.recyclerView.getAdapter()).setItems(skuItems);
        }

    }

    /**
     * Row order follows the server's recommendedSkus. With store details, each server SKU is
     * paired with the first detail of the same id, and server SKUs without a match are never
     * added; for example, server ids [a, b, c] with details for [c, a] give the rows a, c. With
     * null, every server SKU becomes a row.
     */
    private static List<SkuItem> buildItems(List<SkuDetails> skuDetailsList) {
        ArrayList<SkuItem> items = new ArrayList<>();
        MeetYouProto$SkuInfo[] items2 = UserSession.getInstance().getGoodsInfo().recommendedSkus;
        if (skuDetailsList != null) {
            for (MeetYouProto$SkuInfo localItem : items2) {
                Iterator<SkuDetails> detailsIt = skuDetailsList.iterator();

                while (detailsIt.hasNext()) {
                    SkuDetails skuDetails = detailsIt.next();
                    if (TextUtils.equals(localItem.skuId, skuDetails.getSku())) {
                        items.add(new SkuItem(skuDetails, localItem));
                        break;
                    }
                }
            }

            // keep only items backed by store details
            Iterator<SkuItem> itemIt = items.iterator();

            while (itemIt.hasNext()) {
                SkuItem item = itemIt.next();
                if (item.isLocal()) {
                    itemIt.remove();
                }
            }
        } else {
            for (MeetYouProto$SkuInfo localItem : items2) {
                items.add(new SkuItem(null, localItem));
            }
        }

        return items;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = (ActivityShopBinding) this.getBinding();
        this.binding.setActivity(this);
        this.binding.recyclerView.setNestedScrollingEnabled(false);
        // Orientation 1 is vertical, not reversed.
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        // The adapter is in place before setup starts, so the setup callback has an adapter to
        // fill.
        this.binding.recyclerView.setAdapter(new ShopActionHandler(this));
        this.billingManager = BillingManager.getInstance(this);
        this.billingManager.startSetup(new BillingActivity.SetupListener(this));
        this.source = this.getIntent().getIntExtra("source", 0);
        EventReporter.reportEventPairs("event_billing_page_show", new String[][]{{"source", "" + this.source}});
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_shop;
    }

    /**
     * Writes the reward of the first free-coin entry with amount 2 to shareCoins as "+N" from its
     * expireTime; for example, expireTime 50 shows "+50". If there is no such entry, the label
     * keeps its current text.
     */
    private void setTopCoins(MeetYouProto$FreeCoins[] freeCoins) {
        for (MeetYouProto$FreeCoins f : freeCoins) {
            if (f.amount == 2) {
                String text = String.format(Locale.getDefault(), "+%d", Integer.valueOf(f.expireTime));
                this.binding.shareCoins.setText(text);
                break;
            }
        }

    }

    /**
     * Same as setTopCoins for the first entry with amount 4, written to videoCoins; the
     * reward-video grant in onClick uses the same entry.
     */
    private void setBottomCoins(MeetYouProto$FreeCoins[] freeCoins) {
        for (MeetYouProto$FreeCoins f : freeCoins) {
            if (f.amount == 4) {
                String text = String.format(Locale.getDefault(), "+%d", Integer.valueOf(f.expireTime));
                this.binding.videoCoins.setText(text);
                break;
            }
        }

    }

    /**
     * A tap on tagLayout opens the share dialog. A tap on shopLayout starts a reward video, but
     * only for a logged-in user whose count for today is below 3.
     */
    public final void onClick(View view) {
        if (view == this.binding.tagLayout) {
            (new ShareDialog(this)).show();
            EventReporter.reportEvent("event_billing_share");
        } else if (view == this.binding.shopLayout) {
            Pair<Long, Integer> record = getWatchRecord();
            // at most three reward videos per day
            if (UserSession.getInstance().isLoggedIn() && (Integer) record.second < 3) {
                try {
                    // The button is disabled while loading so repeated taps cannot start a second
                    // load; both load callbacks and the false-return path enable it again.
                    this.binding.shopLayout.setEnabled(false);
                    final LoadingDialog loadingDialog = new LoadingDialog(this);
                    loadingDialog.show();
                    // When load returns false, the button and the loading dialog are restored
                    // right here, because no callback is relied on.
                    if (!AdSlot.forPlacement(8).load(this.getApplicationContext(), new AdLoadListener() {
                        @Override
                        public final void onError(AdException exception) {
                            BillingActivity.this.binding.shopLayout.setEnabled(true);
                            loadingDialog.dismiss();
                            Toast.makeText(BillingActivity.this, R.string.video_request_failed, 0).show();
                            EventReporter.reportEventPairs("event_billing_ad_video", new String[][]{{"result", "2"}});
                        }

                        @Override
                        public final void onAdLoaded(List<AdContent> list) {
                            BillingActivity.this.binding.shopLayout.setEnabled(true);
                            loadingDialog.dismiss();
                            if (list != null && list.size() > 0) {
                                // Only the first ad in the list is used and stored for onDestroy.
                                AdContent ad = list.get(0);
                                BillingActivity.this.ad = ad;
                                // Only banner-type ads get the reward callback and are shown. The
                                // result-1 event is reported for any non-empty list.
                                if (AdPlacement.isBannerType(ad)) {
                                    AdPlacement.setCallback(ad, new AdCallback() {
                                        @Override
                                        public final void onStateRestored(Bundle state) {
                                            super.onStateRestored(state);

                                            for (final MeetYouProto$FreeCoins free : UserSession.getInstance().getGoodsInfo().freeCoins) {
                                                if (free.amount == 4) {
                                                    BillingActivity.this.billingManager.buySku(free.title, "4", new BaseSubscriber() {
                                                        @Override
                                                        public final void onNext(Object o) {
                                                            MeetYouProto$BuyResponse buyResponse = (MeetYouProto$BuyResponse) o;
                                                            super.onNext(buyResponse);
                                                            if (buyResponse.resultCode == 0) {
                                                                Pair<Long, Integer> record = BillingActivity.getWatchRecord();
                                                                saveWatchRecord(new Pair<>(System.currentTimeMillis(), ((Integer) record.second).intValue() + 1));
                                                                String hint = BillingActivity.this.getString(R.string.hint_got_coins, Integer.valueOf(free.expireTime));
                                                                Toast.makeText(BillingActivity.this, hint, 0).show();
                                                            }
                                                        }
                                                    });
                                                    break;
                                                }
                                            }

                                        }
                                    });
                                    BillingActivity.this.getApplicationContext();
                                    AdPlacement.showAd(ad);
                                }

                                EventReporter.reportEventPairs("event_billing_ad_video", new String[][]{{"result", "1"}});
                            }

                        }
                    })) {
                        this.binding.shopLayout.setEnabled(true);
                        loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    Toast.makeText(this, R.string.video_request_failed, 0).show();
                    e.printStackTrace();
                }
            } else {
                // Shown both to logged-out users and once three videos have been counted today.
                Toast.makeText(this, R.string.watch_ad_videos_too_many, 0).show();
            }
        }

    }

    // Stored as "<time>:<count>"; the count restarts on a new day.
    static Pair<Long, Integer> getWatchRecord() {
        // A missing record, or one from an earlier day, is replaced in preferences by (now, 0), so
        // the first read of a day returns count 0; for example, "<t>:2" with t from yesterday
        // yields 0.
        String watchString = AppPreferences.getInstance().getString("watch_ad_video_record");
        if (!TextUtils.isEmpty(watchString)) {
            String[] split = watchString.split(":");
            long time = Long.valueOf(split[0]).longValue();
            int count = Integer.parseInt(split[1]);
            if (DateUtils.isToday(time)) {
                return new Pair<>(time, count);
            }
        }

        Pair<Long, Integer> record = new Pair<>(System.currentTimeMillis(), 0);
        saveWatchRecord(record);
        return record;
    }

    /**
     * Stores the pair as first:second so that getWatchRecord can split it at the colon.
     */
    private static void saveWatchRecord(Pair<Long, Integer> pair) {
        AppPreferences.getInstance().putString("watch_ad_video_record", pair.first + ":" + pair.second);
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        // Takes this activity off BillingManager's listener stack, so the singleton cannot deliver
        // a later update to a destroyed screen.
        this.billingManager.removeListener(this);
        // Releases the ad slot and then any loaded ad, detaching its native object first when it
        // supports that.
        AdSlot.forPlacement(8).release();
        if (this.ad != null) {
            Object nativeAd = this.ad.getNativeAd();
            if (nativeAd != null && nativeAd instanceof ExtensionListener) {
                ((ExtensionListener) nativeAd).detach();
            }

            this.ad.destroy();
        }

    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A purchase starts only when the client returns 0 for this feature; otherwise the
        // not-installed message is shown.
        if (this.billingManager.isFeatureSupported("inAppItemsOnVr") == 0) {
            ShopActionHandler handler = (ShopActionHandler) this.binding.recyclerView.getAdapter();
            this.selectedItem = (SkuItem) handler.getItem(position);
            // Pushes this activity onto BillingManager's listener stack, where the next purchase
            // update pops it. The event is reported only when the launch code is 0.
            int resultCode = this.billingManager.purchaseInApp(this, this.selectedItem.getSkuId(), this);
            if (resultCode == 0) {
                EventReporter.reportEventPairs("event_billing_purchase", new String[][]{{"coins", "" + this.selectedItem.getCoins()}});
            } else {
                Toast.makeText(this, this.getString(R.string.purchase_failed), 0).show();
            }
        } else {
            Toast.makeText(this, this.getString(R.string.google_play_not_install), 0).show();
        }

    }

    @Override
    public final void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // On code 0, only the purchase whose SKU equals the selected row's id is reported. Other
        // purchases in the list stay unconsumed, so a later restorePurchases can send them.
        if (responseCode == 0) {
            String itemSkuId = this.selectedItem.getSkuId();

            for (Purchase purchase : purchases) {
                if (purchase.getSku().equals(itemSkuId)) {
                    // The request carries product id "2" and the SKU id as the name. The price
                    // field holds the user's name, the currency field holds the order id, and the
                    // orderId field holds the purchase token.
                    MeetYouProto$BuyInfo buyInfo = new MeetYouProto$BuyInfo();
                    buyInfo.productId = "2";
                    buyInfo.productName = itemSkuId;
                    if (UserSession.getInstance().getUserInfo() != null) {
                        buyInfo.price = UserSession.getInstance().getUserInfo().name;
                    }

                    buyInfo.currency = purchase.getOrderId();
                    buyInfo.orderId = purchase.getPurchaseToken();
                    final Purchase finalPurchase = purchase;
                    // Shows a progress dialog and handles the final outcome. On result 0 it
                    // consumes the purchase so the pack can be bought again, reports success,
                    // toasts the coin count and finishes the screen. On any other result or an
                    // error it reports a failure and leaves the purchase unconsumed.
                    final ProgressSubscriber subscriber = new ProgressSubscriber(this, this.getString(R.string.requesting)) {
                        @Override
                        public final void onNext(Object o) {
                            MeetYouProto$BuyResponse buyResponse = (MeetYouProto$BuyResponse) o;
                            super.onNext(buyResponse);
                            if (buyResponse.resultCode == 0) {
                                BillingManager.getInstance(BillingActivity.this).consumePurchase(finalPurchase);
                                EventReporter.reportBillingPurchase("success", String.valueOf(source), finalPurchase.getSku(), finalPurchase.getOrderId(), finalPurchase.getPurchaseToken());
                                String hint = BillingActivity.this.getString(R.string.hint_got_coins, Integer.valueOf(selectedItem.getCoins()));
                                Toast.makeText(BillingActivity.this, hint, 0).show();
                                BillingActivity.this.finish();
                            } else {
                                Toast.makeText(BillingActivity.this, BillingActivity.this.getString(R.string.purchase_failed), 0).show();
                                EventReporter.reportBillingPurchase("failed", String.valueOf(source), selectedItem.getSkuId(), finalPurchase.getOrderId(), finalPurchase.getPurchaseToken());
                            }
                        }

                        @Override
                        public final void onError(Throwable e) {
                            super.onError(e);
                            Toast.makeText(BillingActivity.this, BillingActivity.this.getString(R.string.purchase_failed), 0).show();
                            EventReporter.reportBillingPurchase("failed", String.valueOf(source), selectedItem.getSkuId(), finalPurchase.getOrderId(), finalPurchase.getPurchaseToken());
                        }
                    };
                    // The outer subscriber starts a user-info refresh after result 0 and forwards
                    // every event to the progress subscriber, so the dialog's start, result,
                    // completion and error follow the buy call.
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
                    // Handling stops at the first matching purchase.
                    return;
                }
            }
        } else {
            // Any non-zero code, including a user cancel, ends up here; the event carries an empty
            // order id and token.
            Toast.makeText(this, this.getString(R.string.purchase_failed), 0).show();
            EventReporter.reportBillingPurchase("failed", String.valueOf(this.source), this.selectedItem.getSkuId(), "", "");
        }

    }

}
