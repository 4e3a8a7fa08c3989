/* Stand-in for the Facebook Audience Network SDK (not served): only the members the ad SDK calls. A load
 * answers with an ad made from the request, or fails with error 1001 (no fill) when the placement id
 * asks for it ("no_fill"). */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** What the stand-in's full-screen ads share: loading and showing. */
abstract class FullScreenAd implements Ad {
    private final String placementId;
    AdListener listener;
    private boolean loaded;

    FullScreenAd(String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                loaded = !placementId.contains("no_fill");
                if (loaded) {
                    listener.onAdLoaded(FullScreenAd.this);
                } else {
                    listener.onError(FullScreenAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Shows the ad full screen; it closes when the user leaves it. */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        listener.onLoggingImpression(this);
        closed();
        return true;
    }

    abstract void closed();

    public void destroy() {
        loaded = false;
    }
}
