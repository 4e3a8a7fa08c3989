/*
 * Confirmation dialog for deleting the account, built on the dialog_log_out layout with the title
 * replaced by the delete_account string. init must run before show or dismiss do anything, since
 * both check for the dialog that init creates. Cancel reports "no" and closes the dialog. Confirm
 * reports "yes" and calls DeleteAccountListener.onConfirmDelete but leaves the dialog open, so
 * closing it then takes a dismiss call. After clearListener, confirm taps do nothing.
 */
package com.zenralix.meetyou.module.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.track.EventReporter;

public final class DeleteAccountDialog implements View.OnClickListener {

    private AlertDialog dialog;
    private DeleteAccountListener listener;

    public DeleteAccountDialog(DeleteAccountListener listener) {
        this.listener = listener;
    }

    public final void clearListener() {
        listener = null;
    }

    public final DeleteAccountDialog init(Context context) {
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);

        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_log_out, null);
        TextView titleView = (TextView) dialogView.findViewById(R.id.dialog_title);
        TextView confirmView = (TextView) dialogView.findViewById(R.id.confirm);
        TextView cancelView = (TextView) dialogView.findViewById(R.id.cancel);
        titleView.setText(context.getString(R.string.delete_account));
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        dialog.setView(dialogView);
        return this;
    }

    @Override public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                if (dialog != null) {
                    EventReporter.reportSettingDelete("no");
                    dialog.dismiss();
                }
                break;
            case R.id.confirm:
                // With the listener cleared, confirm neither reports the event nor closes the
                // dialog.
                if (listener != null) {
                    EventReporter.reportSettingDelete("yes");
                    listener.onConfirmDelete();
                }
                break;
            default:
                break;
        }
    }

    public final void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public final void dismiss() {
        // Checking isShowing makes dismiss a no-op before show or after a cancel tap has already
        // closed the dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface DeleteAccountListener {
        void onConfirmDelete();
    }
}
