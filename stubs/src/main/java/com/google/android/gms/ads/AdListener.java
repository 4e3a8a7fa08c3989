/* Stand-in for the AdMob SDK (not served): only the members the ad SDK calls. A load answers with an ad
 * made from the request, or fails with error 3 (no fill) when the ad unit id asks for it ("no_fill"). */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
