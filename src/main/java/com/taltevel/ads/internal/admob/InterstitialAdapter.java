/*
 * Loads an AdMob interstitial and relays its lifecycle both to the caller's listeners and to an
 * AdmobInterstitialAdapter helper, which is the payload the caller receives. loadAd checks the
 * unit id, then on the main thread sets up the ad, installs a listener and requests it. The helper
 * is given the loaded InterstitialAd only after a successful load. The class also implements
 * Glide's DiskCache, with methods that store nothing.
 */
package com.taltevel.ads.internal.admob;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.taltevel.ads.AdException;
import com.taltevel.ads.formats.AdContent;
import com.taltevel.ads.internal.helper.AdmobInterstitialAdapter;

import java.io.File;

public final class InterstitialAdapter implements com.bumptech.glide.load.engine.cache.DiskCache, AdFormatLoader<AdContent> {

    /**
     * Starts the shared SDK initialization; the no-argument constructor further down does not.
     */
    public InterstitialAdapter(Context context, String appId) {
        MobileAdsInitializer.initialize(context.getApplicationContext(), appId);
    }

    @Override public void loadAd(final Context context, Bundle parameters,
                                 final LoadListener<AdContent> loadListener,
                                 final InteractionListener<AdContent> interactionListener) {
        // Posts to the main looper of the given context, so the ad is configured and loaded on
        // that thread.
        Handler handler = new Handler(context.getMainLooper());
        final String adUnitId = parameters.getString(MobileAdsInitializer.unitIdKey);
        final InterstitialAd ad = new InterstitialAd(context);

        // An empty or missing unit id is reported synchronously, and nothing is posted.
        if (TextUtils.isEmpty(adUnitId)) {
            loadListener.onAdFailed(new AdException("no admob placement id", 30000));
        } else {
            handler.post(new Runnable() {
                @Override public void run() {
                    try {
                        ad.setAdUnitId(adUnitId);
                        // Requests only when the ad is neither loading nor loaded, so a request is
                        // never issued twice for the same InterstitialAd.
                        if (!ad.isLoading() && !ad.isLoaded()) {
                            AdRequest.Builder builder = new AdRequest.Builder();
                            final AdRequest adRequest = builder.build();
                            final AdmobInterstitialAdapter admobInterstitialAdapter = new AdmobInterstitialAdapter();
                            ad.setAdListener(new AdListener() {
                                // Holds the AdContent built on load and is later passed on by
                                // onAdClosed; it stays null until onAdLoaded succeeds.
                                AdContent content;
                                @Override
                                public void onAdFailedToLoad(int errorCode) {
                                    super.onAdFailedToLoad(errorCode);
                                    android.arch.lifecycle.a_2.a_3.n("ad_sdk");
                                    loadListener.onAdFailed(new AdException("admob ad error  errorCode : " + errorCode, 30000));
                                    // The helper receives the numeric error code as a string, so 3
                                    // becomes "3".
                                    admobInterstitialAdapter.onAdFailed(String.valueOf(errorCode));
                                }

                                @Override
                                public void onAdClosed() {
                                    android.arch.lifecycle.a_2.a_3.n("ad_sdk");
                                    super.onAdClosed();
                                    admobInterstitialAdapter.onAdClosed();
                                    android.arch.lifecycle.a_2.a_3.a(content, false);
                                }

                                @Override
                                public void onAdLeftApplication() {
                                    android.arch.lifecycle.a_2.a_3.n("ad_sdk");
                                    super.onAdLeftApplication();
                                    interactionListener.onAdLeftApplication();
                                    // Leaving the app is reported to the helper as the ad being
                                    // hidden.
                                    admobInterstitialAdapter.onAdHidden();
                                }

                                @Override
                                public void onAdOpened() {
                                    android.arch.lifecycle.a_2.a_3.n("ad_sdk");
                                    super.onAdOpened();
                                    interactionListener.onAdOpened();
                                    // Opening the ad is reported to the helper as the ad being
                                    // shown, after the caller's listener has heard of it.
                                    admobInterstitialAdapter.onAdShown();
                                }

                                @Override
                                public void onAdClicked() {
                                    super.onAdClicked();
                                    admobInterstitialAdapter.onAdClicked();
                                }

                                @Override
                                public void onAdLoaded() {
                                    android.arch.lifecycle.a_2.a_3.n("ad_sdk");
                                    super.onAdLoaded();
                                    // onAdLoaded counts as a success only if the ad also reports
                                    // isLoaded. Otherwise both the caller and the helper get a
                                    // failure, the helper with an empty reason.
                                    if (ad.isLoaded()) {
                                        content = new AdContent.Builder()
                                                .setNativeAd(admobInterstitialAdapter)
                                                .setSource(11)
                                                .build();
                                        // The helper receives the InterstitialAd only here, after
                                        // the content is built, so it holds no ad before a
                                        // confirmed load.
                                        admobInterstitialAdapter.setInterstitial(ad);
                                        loadListener.onAdLoaded(content);
                                    } else {
                                        loadListener.onAdFailed(new AdException("admob ad error unknown reasion", 30000));
                                        admobInterstitialAdapter.onAdFailed("");
                                    }
                                }
                            });

                            ad.loadAd(adRequest);
                        }
                    } catch (Exception e) {
                        // Any exception while setting up or requesting the ad becomes a load
                        // failure on the caller's listener.
                        loadListener.onAdFailed(new AdException("admob ad error ", 30000));
                    }
                }
            });
        }
    }

    /**
     * Creates an instance without starting SDK initialization.
     */
    public InterstitialAdapter() {}

    /**
     * Always returns null. The other DiskCache methods keep no state.
     */
    @Override public File get(com.bumptech.glide.load.Key key) {
        return null;
    }

    @Override public void put(com.bumptech.glide.load.Key key, com.bumptech.glide.load.engine.cache.DiskCache.Writer callback) {

    }

    @Override public void delete(com.bumptech.glide.load.Key key) {

    }

    @Override public void clear() {
    }
}
