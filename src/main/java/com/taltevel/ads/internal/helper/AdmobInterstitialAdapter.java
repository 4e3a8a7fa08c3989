package com.taltevel.ads.internal.helper;

import com.google.android.gms.ads.InterstitialAd;
import com.taltevel.ads.AdCallback;
import com.taltevel.ads.core.ExtensionListener;

/**
 * A loaded AdMob interstitial as the SDK shows it: shows the ad and passes its events to the
 * attached callback.
 */
public final class AdmobInterstitialAdapter implements ExtensionListener {
    private InterstitialAd interstitial;
    private AdCallback callback;

    public void setInterstitial(InterstitialAd interstitial) {
        this.interstitial = interstitial;
    }

    @Override public void attach(AdCallback callback) {
        this.callback = callback;
    }

    @Override public boolean isAttached() {
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
            return true;
        }
        return false;
    }

    @Override public void detach() {
        callback = null;
        interstitial = null;
    }

    public void onAdShown() {
        if (callback != null) callback.onAdShown();
    }

    public void onAdHidden() {
        if (callback != null) callback.onAdHidden();
    }

    public void onAdClicked() {
        if (callback != null) callback.onAdClicked();
    }

    public void onAdClosed() {
        if (callback != null) callback.onAdClosed();
    }

    public void onAdFailed(String error) {
        if (callback != null) callback.onAdFailed(error);
    }
}
