/* Stand-in for the AdMob SDK (not served): only the members the ad SDK calls. A load answers with an ad
 * made from the request, or fails with error 3 (no fill) when the ad unit id asks for it ("no_fill"). */
package com.google.android.gms.ads;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

public final class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                String id = builder.adUnitId;
                if (MobileAds.fails(id)) {
                    builder.adListener.onAdFailedToLoad(MobileAds.ERROR_CODE_NO_FILL);
                } else if (id.contains("content") && builder.contentListener != null) {
                    builder.contentListener.onContentAdLoaded(new NativeContentAd("Content " + id,
                            "An ad for " + id, "Open", Uri.parse("https://ads.example/" + id + ".png")));
                } else if (builder.appInstallListener != null) {
                    builder.appInstallListener.onAppInstallAdLoaded(new NativeAppInstallAd("App " + id,
                            "An app for " + id, "Install", "market://details?id=app." + id.replaceAll("[^A-Za-z0-9]", ""),
                            Uri.parse("https://ads.example/" + id + ".png")));
                }
            }
        });
    }

    public static final class Builder {
        private final String adUnitId;
        private NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener;
        private NativeContentAd.OnContentAdLoadedListener contentListener;
        private AdListener adListener = new AdListener() {
        };

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            appInstallListener = listener;
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            contentListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
