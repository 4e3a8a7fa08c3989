/* Stand-in for the AdMob SDK (not served): only the members the ad SDK calls. A load answers with an ad
 * made from the request, or fails with error 3 (no fill) when the ad unit id asks for it ("no_fill"). */
package com.google.android.gms.ads.formats;

import android.net.Uri;

public final class NativeAppInstallAd extends NativeAd {
    private final CharSequence store;

    public NativeAppInstallAd(CharSequence headline, CharSequence body, CharSequence callToAction, CharSequence store, Uri image) {
        super(headline, body, callToAction, image);
        this.store = store;
    }

    public CharSequence getStore() {
        return store;
    }

    public Image getIcon() {
        return getImage();
    }

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
