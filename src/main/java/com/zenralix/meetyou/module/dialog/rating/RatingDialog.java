/*
 * Rating prompt gated by counters and a timestamp kept in AppPreferences. tryShowOnClipCount and
 * tryShowOnUnlockCount each skip when is_go_gp_rate is set or the last show was too recent.
 * Otherwise each one bumps its own counter and, at its threshold, builds a dialog with a matching
 * callback and shows it. Closing through saveAndDismiss stamps the time and resets both counters,
 * so the next prompt needs the time gate and a fresh count.
 */
package com.zenralix.meetyou.module.dialog.rating;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.DialogFiveRatingBinding;
import com.zenralix.meetyou.support.AppPreferences;
import com.zenralix.meetyou.track.EventReporter;

public final class RatingDialog {

    private AlertDialog dialog;
    private RatingCallback callback;

    public RatingDialog(RatingCallback callback) {
        this.callback = callback;
    }

    /**
     * The callback runs and click_ok is reported only while a callback is set, but the
     * save-and-close step is always attempted.
     */
    public final void confirm() {
        if (callback != null) {
            callback.onConfirmed();
            EventReporter.reportFiveRatingAction("click_ok");
        }

        saveAndDismiss();
    }

    public final void show() {
        if (dialog != null) {
            EventReporter.reportFiveRatingAction("show");
            dialog.show();
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(dialog.getWindow().getAttributes());
            params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(params);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().getDecorView()
                    .setPadding(android.arch.lifecycle.a_2.a_3.d(dialog.getContext(), 38), 0,
                            android.arch.lifecycle.a_2.a_3.d(dialog.getContext(), 38), 0);
        }
    }

    public final void clearCallback() {
        callback = null;
    }

    public final RatingDialog init(Context context) {
        DialogFiveRatingBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_five_rating, null, false);
        // The layout's binding expressions receive this instance as their model.
        binding.setModel(this);
        dialog = new AlertDialog.Builder(context).setView(binding.getRoot()).create();
        dialog.setCanceledOnTouchOutside(false);
        // Neither back nor outside touches close it, so within this class it closes only through
        // saveAndDismiss.
        dialog.setCancelable(false);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return this;
    }

    public final void saveAndDismiss() {
        // Preferences change only while the dialog is showing; calling this on a hidden dialog
        // leaves the counters and the timestamp untouched.
        if (dialog != null && dialog.isShowing()) {
            AppPreferences.getInstance()
                    .putLong("last_time_show_rate_dialog", System.currentTimeMillis());
            AppPreferences.getInstance().putInt("unlock_count", 0);
            AppPreferences.getInstance().putInt("clip_count", 0);
            dialog.dismiss();
        }
    }

    public static boolean tryShowOnClipCount(Context context) {
        if (AppPreferences.getInstance().getBoolean("is_go_gp_rate")) {
            return false;
        }

        boolean first_show = AppPreferences.getInstance().getLong("last_time_show_rate_dialog") == 0;
        // 24 * 60 * 1000 is 1,440,000 ms. Example: last shown at 1,000,000 and now at 2,000,000
        // gives a gap of 1,000,000, which is too small, so the call returns without counting.
        // Math.abs also measures a stored time later than now by its distance.
        boolean time_passed =
                Math.abs(AppPreferences.getInstance().getLong("last_time_show_rate_dialog")
                        - System.currentTimeMillis()) > 24 * 60 * 1000;
        if (!first_show && !time_passed) {
            return false;
        }

        // The counter advances only on calls that pass both checks. Starting from 0 after a reset,
        // passing calls store 1, then 2, and the third stores 3 and shows the dialog.
        AppPreferences.getInstance()
                .putInt("clip_count", AppPreferences.getInstance().getInt("clip_count") + 1);

        if (AppPreferences.getInstance().getInt("clip_count") >= 3) {
            RatingDialog dialog = new RatingDialog(new ClipRatingCallback(context));
            dialog.init(context).show();
        }
        // true means the checks passed and the count advanced, whether or not a dialog appeared;
        // false means the call was blocked.
        return true;
    }

    public static void tryShowOnUnlockCount(Context context) {
        if (AppPreferences.getInstance().getBoolean("is_go_gp_rate")) {
            return;
        }

        boolean first_show = AppPreferences.getInstance().getLong("last_time_show_rate_dialog") == 0;
        boolean time_passed =
                Math.abs(AppPreferences.getInstance().getLong("last_time_show_rate_dialog")
                        - System.currentTimeMillis()) > 24 * 60 * 1000;
        if (!first_show && !time_passed) {
            return;
        }

        AppPreferences.getInstance()
                .putInt("unlock_count", AppPreferences.getInstance().getInt("unlock_count") + 1);

        // Two passing unlock calls are enough: the count goes to 1, then to 2, and the second call
        // shows the dialog.
        if (AppPreferences.getInstance().getInt("unlock_count") >= 2) {
            RatingDialog dialog = new RatingDialog(new UnlockRatingCallback(context));
            dialog.init(context).show();
        }
    }
}
