package com.taltevel.ads.internal.helper;

import android.net.Uri;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.taltevel.ads.AdsSdk;
import com.taltevel.ads.formats.AdContent;
import com.taltevel.ads.internal.utils.SharedPrefs;

/**
 * Remembers which app an ad click leads to, and reads the advertised app from an install ad.
 */
public final class ClickTracker {
    private ClickTracker() {
    }

    /** Keeps the clicked ad's package and time, so that a later install can be told apart. */
    public static void captureKeyguardUrl(AdContent ad) {
        if (ad.getPackageName() != null) {
            SharedPrefs.getInstance(AdsSdk.getAppContext())
                    .putString("last_click", ad.getPackageName() + "@" + System.currentTimeMillis());
        }
    }

    /** The package named by the ad's store link, or null. */
    public static String extractInstallUrl(NativeAppInstallAd ad) {
        CharSequence store = ad.getStore();
        return store != null ? Uri.parse(store.toString()).getQueryParameter("id") : null;
    }
}
