/*
 * Log-out confirmation dialog on the dialog_log_out layout, titled from the log_out string. init
 * must run before show or dismiss do anything. Cancel records "no" and closes the dialog. Confirm
 * records "yes" and calls LogOutListener.onConfirm, leaving the dialog on screen until dismiss is
 * called. After clearListener, confirm taps are ignored.
 */
package com.zenralix.meetyou.module.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.track.EventReporter;

public final class LogOutDialog implements View.OnClickListener {

    private AlertDialog dialog;
    private LogOutListener listener;

    public LogOutDialog(LogOutListener listener) {
        this.listener = listener;
    }

    public final void clearListener() {
        listener = null;
    }

    public final LogOutDialog init(Context context) {
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);

        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_log_out, null);
        TextView titleView = (TextView) dialogView.findViewById(R.id.dialog_title);
        TextView confirmView = (TextView) dialogView.findViewById(R.id.confirm);
        TextView cancelView = (TextView) dialogView.findViewById(R.id.cancel);
        titleView.setText(context.getString(R.string.log_out));
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        dialog.setView(dialogView);
        return this;
    }

    @Override public final void onClick(View view) {
        // Buttons are told apart by view id, so only the cancel and confirm ids from this layout
        // trigger anything.
        switch (view.getId()) {
            case R.id.cancel:
                if (dialog != null) {
                    EventReporter.reportSettingLogout("no");
                    dialog.dismiss();
                }
                break;
            case R.id.confirm:
                // A cleared listener means a confirm tap neither reports nor closes anything.
                if (listener != null) {
                    EventReporter.reportSettingLogout("yes");
                    listener.onConfirm();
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
        // Guarding on isShowing keeps dismiss a no-op before show or after a cancel tap has
        // already closed the dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface LogOutListener {
        void onConfirm();
    }
}
