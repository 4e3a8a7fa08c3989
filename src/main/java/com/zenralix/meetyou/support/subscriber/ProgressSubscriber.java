/*
 * Shows an indeterminate progress dialog while an RxJava subscription runs and dismisses it on
 * completion or error. The dialog exists only if the context is an Activity that isn't finishing,
 * so later calls check it for null. An IOException error also shows a network-error toast.
 */
package com.zenralix.meetyou.support.subscriber;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.zenralix.meetyou.R;

import java.io.IOException;

public class ProgressSubscriber<T> extends BaseSubscriber<T> {
    private final Context context;
    private final CharSequence message;
    private ProgressDialog progressDialog;

    public ProgressSubscriber(final Context context, final String message) {
        this.context = context;
        this.message = message;
    }

    @Override public final void onStart() {
        android.arch.lifecycle.a_2.a_3.b("JRSEN", "onStart:"+this);
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            // There is no title and the dialog is indeterminate; a context that is not an Activity
            // never gets a dialog.
            progressDialog = ProgressDialog.show(context, null, message, true);
        }
    }

    @Override public final void onCompleted() {
        android.arch.lifecycle.a_2.a_3.b("JRSEN", "onCompleted:"+this);
        if (progressDialog != null) {
            try {
                // dismiss can throw IllegalArgumentException when the window is no longer
                // attached, so the exception is caught and ignored.
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
            }
        }
    }

    @Override public void onError(final Throwable throwable) {
        new StringBuilder("onError:").append(this);
        Log.isLoggable("JRSEN", Log.DEBUG);
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
            }
        }
        // Only I/O failures reach the user; any other error just dismisses the dialog.
        if (throwable instanceof IOException) {
            Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override public void onNext(final T t) {
        android.arch.lifecycle.a_2.a_3.b("JRSEN", "onNext:"+this);
    }
}
