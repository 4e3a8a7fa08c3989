/*
 * Full-screen dialog offering to open the billing screen when coins run short. init must run
 * before show, which otherwise does nothing; init builds the window and wires both buttons to
 * onClick. The coinSource given to init is sent as a string with the show, close and
 * get-more-coins events, so each report carries where the dialog was opened from. Choosing get
 * more coins starts billing and then closes the dialog.
 */
package com.zenralix.meetyou.module.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.DialogCoinsNotEnoughBinding;
import com.zenralix.meetyou.module.billing.BillingActivity;
import com.zenralix.meetyou.track.EventReporter;

public final class CoinNotEnoughDialog implements View.OnClickListener {

    private AlertDialog dialog;
    private DialogCoinsNotEnoughBinding binding;
    private int coinSource;
    private Context context;

    public final CoinNotEnoughDialog init(Context context, int coinSource) {
        this.coinSource = coinSource;
        this.context = context;
        dialog = new AlertDialog.Builder(context).create();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copying the current attributes first keeps the window's other settings, so only width
        // and height change to fill the screen.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_coins_not_enough, null, false);
        dialog.setView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(false);
        binding.closeButton.setOnClickListener(this);
        binding.getCoinsText.setOnClickListener(this);
        return this;
    }

    public final void show() {
        if (dialog != null) {
            EventReporter.reportEventSource("event_show_coin_not_enough",
                    String.valueOf(coinSource));
            dialog.show();
        }
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            EventReporter.reportEventSource("event_close_coin_not_enough",
                    String.valueOf(coinSource));
            dialog.dismiss();
            // The context is released here, but only when a showing dialog closes; init must run
            // again before this instance can start billing.
            context = null;
        }
    }

    @Override public final void onClick(View v) {
        if (v == binding.closeButton) {
            dismiss();
        } else if (v == binding.getCoinsText) {
            EventReporter.reportEventSource("event_click_get_more_coin",
                    String.valueOf(coinSource));
            // Billing starts before dismiss because dismiss clears the context that this call
            // needs.
            BillingActivity.start(context, 2);
            dismiss();
        }
    }
}
