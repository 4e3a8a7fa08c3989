/*
 * Receives the share-image file on the main thread and sends it to the chosen app with a SEND
 * intent. It then either reports that today's reward was already taken or schedules CoinRewardTask
 * three seconds later.
 */
package com.zenralix.meetyou.module.billing;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.format.DateUtils;
import android.widget.Toast;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.support.AppPreferences;

import java.io.File;

final class ShareImageConsumer implements rx.functions.Action1 {
    private String packageName;
    final ShareClickListener listener;

    ShareImageConsumer(ShareClickListener shareClickListener, String str) {
        this.listener = shareClickListener;
        this.packageName = str;
    }

    @Override
    public final void call(Object obj) {
        File file = (File) obj;
        // A null file, from a failed avatar load or write, ends here with no intent and no reward.
        if (file != null) {
            Intent intent = new Intent();
            intent.setPackage(this.packageName);
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
            intent.setType("image/jpeg");
            this.listener.dialog.context.startActivity(intent);
            // The share reward can only be claimed once a day
            if (DateUtils.isToday(AppPreferences.getInstance().getLong("share_app_record"))) {
                Toast.makeText(this.listener.dialog.context, R.string.already_got_five_coins, 0).show();
            } else {
                // The Handler is created on the main thread this runs on, so CoinRewardTask runs
                // there after 3000 ms. The reward is attempted whether or not the user completes
                // the share.
                new Handler().postDelayed(new CoinRewardTask(this), 3000);
            }
        }
    }
}
