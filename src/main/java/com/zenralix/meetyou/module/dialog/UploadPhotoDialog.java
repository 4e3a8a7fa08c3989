/*
 * Prompt that sends the user to UploadPhotoActivity or lets them decline. The constructor inflates
 * the layout, wires both text buttons to onClick and builds the dialog, so show can be called
 * straight away. onClick starts the upload screen from the dialog's own context on confirm, and
 * reports a cancel event only for the cancel button.
 */
package com.zenralix.meetyou.module.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.DialogUploadPhotoBinding;
import com.zenralix.meetyou.module.main.me.upload.UploadPhotoActivity;
import com.zenralix.meetyou.track.EventReporter;

public final class UploadPhotoDialog implements View.OnClickListener {

    private final DialogUploadPhotoBinding binding;

    private AlertDialog dialog;

    public UploadPhotoDialog(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_upload_photo, null, false);
        binding.confirmText.setOnClickListener(this);
        binding.cancelText.setOnClickListener(this);

        dialog = new AlertDialog.Builder(context).setView(binding.getRoot()).create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public final void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override public final void onClick(View view) {
        // Any view other than the two buttons returns here, before the closing block.
        if (view != binding.cancelText) {
            if (view != binding.confirmText) {
                return;
            }
            if (dialog != null) {
                UploadPhotoActivity.start(dialog.getContext());
            }
        }
        // Both buttons close the dialog; confirm opens the upload screen first.
        if (dialog != null && dialog.isShowing()) {
            // The cancel event is sent only if the dialog was still showing at the time of the
            // tap.
            if (view == binding.cancelText) {
                EventReporter.reportEvent("event_upload_photo_cancel");
            }
            dialog.dismiss();
        }
    }
}
