package com.taltevel.ads.internal.admob;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.taltevel.ads.AdException;
import com.taltevel.ads.formats.AdContent;

/**
 * Loads a Facebook Audience Network native ad (ad source 3).
 */
public final class FacebookNativeLoader implements AdFormatLoader<AdContent> {
    public static String facebookPlacementKey = "key_fb_placement";
    private final boolean loadImages;

    public FacebookNativeLoader(boolean loadImages) {
        this.loadImages = loadImages;
    }

    @Override public void loadAd(final Context context, Bundle parameters, final LoadListener<AdContent> loadListener,
                                 final InteractionListener<AdContent> interactionListener) {
        final String placementId = parameters.getString(facebookPlacementKey);
        if (TextUtils.isEmpty(placementId)) {
            loadListener.onAdFailed(new AdException("no facebook placement id", 30000));
            return;
        }
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                final NativeAd nativeAd = new NativeAd(context, placementId);
                nativeAd.setAdListener(new AdListener() {
                    @Override public void onAdLoaded(Ad ad) {
                        AdContent.Builder builder = new AdContent.Builder().setSource(3).setNativeAd(nativeAd)
                                .setTitle(nativeAd.getAdTitle()).setBody(nativeAd.getAdBody())
                                .setCtaText(nativeAd.getAdCallToAction());
                        if (loadImages && nativeAd.getAdCoverImageUrl() != null) {
                            builder.setCoverUri(Uri.parse(nativeAd.getAdCoverImageUrl()));
                        }
                        loadListener.onAdLoaded(builder.build());
                    }

                    @Override public void onError(Ad ad, AdError error) {
                        loadListener.onAdFailed(new AdException("facebook ad error " + error.getErrorMessage(), 30000));
                    }

                    @Override public void onAdClicked(Ad ad) {
                        interactionListener.onAdOpened();
                    }

                    @Override public void onLoggingImpression(Ad ad) {
                        interactionListener.onAdLeftApplication();
                    }
                });
                nativeAd.loadAd();
            }
        });
    }
}
