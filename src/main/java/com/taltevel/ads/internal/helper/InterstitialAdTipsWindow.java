package com.taltevel.ads.internal.helper;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.taltevel.ads.AdsSdk;
import com.zenralix.meetyou.R;

/**
 * The tip shown over a full-screen ad for a while after it appears.
 */
public final class InterstitialAdTipsWindow {
    private static InterstitialAdTipsWindow instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Toast toast;
    private final Runnable hideRunnable = new Runnable() {
        @Override public void run() {
            hideNow();
        }
    };

    public static synchronized InterstitialAdTipsWindow getInstance() {
        if (instance == null) {
            instance = new InterstitialAdTipsWindow();
        }
        return instance;
    }

    public void show(final int durationMs) {
        handler.post(new Runnable() {
            @Override public void run() {
                hideNow();
                toast = Toast.makeText(AdsSdk.getAppContext(), R.string.ad_tips, Toast.LENGTH_LONG);
                toast.show();
                handler.removeCallbacks(hideRunnable);
                handler.postDelayed(hideRunnable, durationMs);
            }
        });
    }

    public void hide() {
        handler.post(new Runnable() {
            @Override public void run() {
                hideNow();
            }
        });
    }

    private void hideNow() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
