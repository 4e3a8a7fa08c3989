/*
 * Yes/no dialog asking whether to save, built entirely in the constructor on the dialog_log_out
 * layout with the tip_save title. Each tap goes to SaveTipListener: cancel to onCancel and confirm
 * to onConfirm. After the listener call, the dialog closes. Unlike the log-out and delete dialogs,
 * both answers close it here.
 */
package com.zenralix.meetyou.module.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenralix.meetyou.R;

public final class SaveTipDialog implements View.OnClickListener {

    private AlertDialog dialog;
    private SaveTipListener listener;

    public SaveTipDialog(Context context, SaveTipListener listener) {
        this.listener = listener;
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);

        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_log_out, null);
        TextView titleView = (TextView) dialogView.findViewById(R.id.dialog_title);
        TextView confirmView = (TextView) dialogView.findViewById(R.id.confirm);
        TextView cancelView = (TextView) dialogView.findViewById(R.id.cancel);
        // The title string is read through the confirm view's resources, which come from the
        // context the layout was inflated with.
        titleView.setText(confirmView.getResources().getString(R.string.tip_save));
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        dialog.setView(dialogView);
    }

    public final void clearListener() {
        listener = null;
    }

    @Override public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.confirm:
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
            default:
                break;
        }

        // The dialog closes after every click routed here, even when the listener has been
        // cleared, and only after the listener has run.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public final void dismiss() {
        // dismiss checks isShowing, so calling it after a button has already closed the dialog
        // does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public final void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public interface SaveTipListener {
        void onCancel();

        void onConfirm();
    }
}
