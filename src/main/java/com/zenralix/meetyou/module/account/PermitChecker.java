/*
 * Decides whether the current user may use a paid feature and, if so, buys it through the billing
 * manager, reporting the outcome through a callback. It finds the permit in the goods info cached
 * by UserSession and compares the session user's level with the permit's required value. A user
 * below that value gets a coin dialog and a denial. Otherwise a purchase starts, and its result
 * code chooses between granted and denied.
 */
package com.zenralix.meetyou.module.account;

import android.app.Activity;

import com.zenralix.meetyou.module.billing.BillingManager;
import com.zenralix.meetyou.module.dialog.CoinNotEnoughDialog;
import com.zenralix.meetyou.protocol.MeetYouProto$BuyInfo;
import com.zenralix.meetyou.protocol.MeetYouProto$BuyResponse;
import com.zenralix.meetyou.protocol.MeetYouProto$GoodsInfoResponse;
import com.zenralix.meetyou.protocol.MeetYouProto$PermitInfo;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfo;
import com.zenralix.meetyou.support.subscriber.BaseSubscriber;
import com.taltevel.ads.internal.helper.ClickTracker;

public class PermitChecker {

    /**
     * checkPermit reports through these two methods; onGranted is called only when the purchase
     * response has result code 0.
     */
    public interface PermitCallback {
        void onGranted();

        void onDenied();
    }

    /**
     * Linear scan that returns the first permit whose type matches, or null when none does; infos
     * must not be null.
     */
    public static MeetYouProto$PermitInfo findPermit(MeetYouProto$PermitInfo[] infos, int permitType) {
        for (int i = 0; i < infos.length; i++) {
            MeetYouProto$PermitInfo info = infos[i];
            if (info.permitType == permitType) {
                return info;
            }
        }
        return null;
    }

    /**
     * Expects UserSession to already hold goods info and a user. The session user decides the
     * level check, while the userInfo argument fills the purchase request.
     */
    public static void checkPermit(Activity activity, int permitType, MeetYouProto$UserInfo userInfo, final PermitCallback callback) {
        MeetYouProto$GoodsInfoResponse goodsInfo = UserSession.getInstance().getGoodsInfo();
        final MeetYouProto$PermitInfo permitInfo = findPermit(goodsInfo.permits, permitType);
        if (permitInfo == null) {
            callback.onDenied();
            return;
        }

        // Example: level 2 against a permitValue of 5 shows the dialog and denies; a level of 5 or
        // more goes on to the purchase.
        if (UserSession.getInstance().getUserInfo().level < permitInfo.permitValue) {
            new CoinNotEnoughDialog().init(activity, permitInfo.permitType).show();
            callback.onDenied();
        } else {
            // buy the permit for the given user
            BillingManager billingManager = BillingManager.getInstance(activity);
            MeetYouProto$BuyInfo buyInfo = new MeetYouProto$BuyInfo();
            buyInfo.productName = permitInfo.permitKey;
            buyInfo.productId = "3";
            buyInfo.price = userInfo.name;
            billingManager.buyItem(buyInfo, new BaseSubscriber() {

                @Override
                public final void onError(Throwable e) {
                    callback.onDenied();
                }

                @Override
                public final void onNext(Object o) {
                    MeetYouProto$BuyResponse buyResponse = (MeetYouProto$BuyResponse) o;
                    // Any non-zero result code counts as a denial.
                    if (buyResponse.resultCode == 0) {
                        callback.onGranted();
                    } else {
                        callback.onDenied();
                    }
                }
            });
        }
    }

    private ClickTracker[] helpers;

    public PermitChecker() {
    }

    public PermitChecker(ClickTracker[] helpers) {
        this.helpers = helpers;
    }

    public final ClickTracker[] getHelpers() {
        return helpers;
    }

    public void a(Object oVar) {

    }

    public void a_() {

    }

    public void a() {

    }

    public void b_() {

    }
}
