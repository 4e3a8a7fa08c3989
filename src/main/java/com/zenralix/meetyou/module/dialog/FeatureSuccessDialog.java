/*
 * Success dialog built in the constructor from the feature-success layout and closed by its ok
 * button or by a touch outside. show displays it and then restyles the window: full width, height
 * wrapping the content, transparent background, centred, with the same left and right padding
 * taken from a_3.d called with the dialog's context and 38.
 */
package com.zenralix.meetyou.module.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.DialogFeatureSuccessBinding;

public final class FeatureSuccessDialog {

    private AlertDialog dialog;
    private final DialogFeatureSuccessBinding binding;

    public FeatureSuccessDialog(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_feature_success, null, false);
        dialog = new AlertDialog.Builder(context).setView(binding.getRoot()).create();
        dialog.setCanceledOnTouchOutside(true);
        binding.ok.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });
    }

    public final void show() {
        if (dialog != null) {
            dialog.show();
            // The window is restyled only after show, and every show call applies the same
            // settings again.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(dialog.getWindow().getAttributes());
            params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(params);
            // A transparent window background removes the default dialog backdrop behind the
            // inflated view.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().getDecorView()
                    .setPadding(android.arch.lifecycle.a_2.a_3.d(dialog.getContext(), 38), 0,
                            android.arch.lifecycle.a_2.a_3.d(dialog.getContext(), 38), 0);
        }
    }

    public final void dismiss() {
        // dismiss does nothing unless the dialog is currently showing, so repeated ok taps after
        // closing are no-ops.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
