/* Stand-in for the Facebook Audience Network SDK (not served): only the members the ad SDK calls. A load
 * answers with an ad made from the request, or fails with error 1001 (no fill) when the placement id
 * asks for it ("no_fill"). */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class NativeAd implements Ad {
    private final String placementId;
    private AdListener listener;
    private boolean loaded;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                loaded = !placementId.contains("no_fill");
                if (loaded) {
                    listener.onAdLoaded(NativeAd.this);
                } else {
                    listener.onError(NativeAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public String getAdTitle() {
        return "Ad " + placementId;
    }

    public String getAdBody() {
        return "An ad for " + placementId;
    }

    public String getAdCallToAction() {
        return "Learn more";
    }

    public String getAdCoverImageUrl() {
        return "https://ads.example/" + placementId + ".png";
    }

    public void unregisterView() {
    }

    public void destroy() {
        loaded = false;
    }
}
