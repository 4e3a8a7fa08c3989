/* Stand-in for the AdMob SDK (not served): only the members the ad SDK calls. A load answers with an ad
 * made from the request, or fails with error 3 (no fill) when the ad unit id asks for it ("no_fill"). */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    String adUnitId;
    private AdSize adSize;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                if (MobileAds.fails(adUnitId)) {
                    listener.onAdFailedToLoad(MobileAds.ERROR_CODE_NO_FILL);
                } else {
                    listener.onAdLoaded();
                }
            }
        });
    }

    /** The host is paused or back: the stand-in shows nothing that runs in between. */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        listener = new AdListener() {
        };
    }
}
