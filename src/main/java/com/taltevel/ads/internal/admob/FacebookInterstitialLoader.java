package com.taltevel.ads.internal.admob;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.taltevel.ads.AdCallback;
import com.taltevel.ads.AdException;
import com.taltevel.ads.core.ExtensionListener;
import com.taltevel.ads.formats.AdContent;

/**
 * Loads a Facebook Audience Network interstitial (ad source 25); the ad shows itself through
 * ExtensionListener.
 */
public final class FacebookInterstitialLoader implements AdFormatLoader<AdContent> {
    public static String interstitialPlacementKey = "key_fb_interstitial_placement";

    @Override public void loadAd(final Context context, Bundle parameters, final LoadListener<AdContent> loadListener,
                                 final InteractionListener<AdContent> interactionListener) {
        final String placementId = parameters.getString(interstitialPlacementKey);
        if (TextUtils.isEmpty(placementId)) {
            loadListener.onAdFailed(new AdException("no facebook placement id", 30000));
            return;
        }
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                final Shown shown = new Shown(new InterstitialAd(context, placementId));
                shown.ad.setAdListener(new InterstitialAdListener() {
                    @Override public void onAdLoaded(Ad ad) {
                        loadListener.onAdLoaded(new AdContent.Builder().setSource(25).setNativeAd(shown).build());
                    }

                    @Override public void onError(Ad ad, AdError error) {
                        loadListener.onAdFailed(new AdException("facebook ad error " + error.getErrorMessage(), 30000));
                    }

                    @Override public void onAdClicked(Ad ad) {
                        interactionListener.onAdOpened();
                        if (shown.callback != null) shown.callback.onAdClicked();
                    }

                    @Override public void onLoggingImpression(Ad ad) {
                        interactionListener.onAdLeftApplication();
                    }

                    @Override public void onInterstitialDisplayed(Ad ad) {
                        if (shown.callback != null) shown.callback.onAdShown();
                    }

                    @Override public void onInterstitialDismissed(Ad ad) {
                        if (shown.callback != null) shown.callback.onAdClosed();
                    }
                });
                shown.ad.loadAd();
            }
        });
    }

    static final class Shown implements ExtensionListener {
        final InterstitialAd ad;
        AdCallback callback;

        Shown(InterstitialAd ad) {
            this.ad = ad;
        }

        @Override public void attach(AdCallback callback) {
            this.callback = callback;
        }

        @Override public boolean isAttached() {
            return ad.isAdLoaded() && ad.show();
        }

        @Override public void detach() {
            callback = null;
            ad.destroy();
        }
    }
}
