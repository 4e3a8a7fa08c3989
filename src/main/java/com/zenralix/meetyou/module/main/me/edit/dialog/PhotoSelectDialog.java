/*
 * Shows a full-screen choice between camera and album and reports it to a ConfirmListener: a
 * camera click calls onReject, an album click calls onAccept, and either click then dismisses the
 * dialog. create must run before show, because show and dismiss do nothing until a dialog has been
 * built. The inflated layout receives this object as its presenter, which is how its click
 * bindings reach onCameraClick and onAlbumClick.
 */
package com.zenralix.meetyou.module.main.me.edit.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.LayoutPhotoSelectBinding;
import com.zenralix.meetyou.module.callback.ConfirmListener;

public final class PhotoSelectDialog {

    private ConfirmListener listener;
    /**
     * Null until create runs, and both show and dismiss check it first.
     */
    private AlertDialog dialog;

    public final void onCameraClick() {
        if (listener != null)
            listener.onReject();
        dismiss();
    }

    public final void onAlbumClick() {
        if (listener != null)
            listener.onAccept();
        dismiss();
    }

    public PhotoSelectDialog(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * After this, clicks still dismiss the dialog but report nothing.
     */
    public final void detach() {
        listener = null;
    }

    public final PhotoSelectDialog create(Context context) {
        dialog = new AlertDialog.Builder(context)
                .create();
        // A stray tap outside the dialog leaves it open.
        dialog.setCanceledOnTouchOutside(false);
        LayoutPhotoSelectBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.layout_photo_select,
                null,
                false
        );
        binding.setPresenter(this);
        dialog.setView(binding.getRoot());
        return this;
    }

    public final void show() {
        if (dialog != null) {
            dialog.show();
            // The attributes are copied from the live window after show(), so every other field is
            // kept and only width and height change to fill the screen.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(dialog.getWindow().getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(params);
            // With no decor padding and a ColorDrawable that has no color, the layout reaches the
            // screen edges with nothing drawn behind it.
            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        }

    }

    public final void dismiss() {
        // The isShowing check lets both click handlers call dismiss even when the dialog has
        // already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
