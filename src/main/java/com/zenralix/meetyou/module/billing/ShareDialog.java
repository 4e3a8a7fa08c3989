/*
 * Wraps an AlertDialog whose view is the dialog_share layout, bound to this object. It exposes a
 * share listener and a close listener to the layout, and a package check used by
 * ShareClickListener.
 */
package com.zenralix.meetyou.module.billing;

import android.content.Context;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.DialogShareBinding;

public final class ShareDialog {
    private AlertDialog dialog;
    Context context;

    public ShareDialog(Context context2) {
        this.context = context2;
        // Field initializers run before the constructor body, so both listener fields are already
        // set when setModel hands this object to the binding.
        DialogShareBinding view = (DialogShareBinding) DataBindingUtil.inflate(LayoutInflater.from(context2), R.layout.dialog_share, null, false);
        view.setModel(this);
        AlertDialog dialog2 = new AlertDialog.Builder(context2).setView(view.getRoot()).create();
        // The transparent window background leaves only the layout's own drawing visible.
        dialog2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.dialog = dialog2;
    }

    public View.OnClickListener shareClickListener = new ShareClickListener(this);

    public View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            ShareDialog.this.dismiss();
        }
    };

    final boolean isAppInstalled(String str) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which maps to false. Flag 0 asks for no extra package details.
            if (this.context.getPackageManager().getPackageInfo(str, 0) != null) {
                return true;
            }
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public final void dismiss() {
        this.dialog.dismiss();
    }

    public final void show() {
        this.dialog.show();
    }
}
