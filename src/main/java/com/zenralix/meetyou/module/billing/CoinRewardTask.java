/*
 * Claims a free-coin reward after a share. ShareImageConsumer schedules this task, which finds the
 * offer in the session's goods info and buys it through BillingManager. On success it records the
 * time under share_app_record, and ShareImageConsumer uses that record to refuse a second reward
 * on the same day. The task reaches the context through the consumer, its click listener and the
 * dialog.
 */
package com.zenralix.meetyou.module.billing;

import android.widget.Toast;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.support.AppPreferences;
import com.zenralix.meetyou.protocol.MeetYouProto$BuyResponse;
import com.zenralix.meetyou.protocol.MeetYouProto$FreeCoins;
import com.zenralix.meetyou.support.subscriber.BaseSubscriber;

final class CoinRewardTask implements Runnable {
    final ShareImageConsumer outer;

    CoinRewardTask(ShareImageConsumer shareImageConsumer) {
        this.outer = shareImageConsumer;
    }

    // Claims the free-coin offer granted for sharing the app
    @Override
    public final void run() {
        for (final MeetYouProto$FreeCoins freeCoins : UserSession.getInstance().getGoodsInfo().freeCoins) {
            // Only the first entry whose amount is 2 is bought, because the return after the call
            // stops the loop. If no entry matches, nothing happens.
            if (freeCoins.amount == 2) {
                BillingManager.getInstance(this.outer.listener.dialog.context).buySku(freeCoins.title, "4", new BaseSubscriber() {
                    @Override
                    public final void onNext(Object obj) {
                        MeetYouProto$BuyResponse buyResponse = (MeetYouProto$BuyResponse) obj;
                        super.onNext(buyResponse);
                        // Only resultCode 0 stores the timestamp and shows the message. Any other
                        // code leaves the day unclaimed, so a later share can try again.
                        if (buyResponse.resultCode == 0) {
                            AppPreferences.getInstance().putLong("share_app_record", System.currentTimeMillis());
                            // expireTime is the value formatted into hint_got_coins.
                            String string = CoinRewardTask.this.outer.listener.dialog.context.getString(R.string.hint_got_coins, new Object[]{Integer.valueOf(freeCoins.expireTime)});
                            Toast.makeText(CoinRewardTask.this.outer.listener.dialog.context, string, 0).show();
                        }
                    }
                });
                return;
            }
        }
    }
}
