/*
 * Loads an AdMob native express ad into a NativeExpressAdView and reports it as an AdContent.
 * loadAd checks the unit id and reads the size on the caller's thread. It then sizes the view,
 * installs an AdListener and requests the ad on the main thread. On load, the ad type and the
 * package name both come from the same a_3.a(adView) value.
 */
package com.taltevel.ads.internal.admob;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.taltevel.ads.AdException;
import com.taltevel.ads.formats.AdContent;
import com.taltevel.ads.formats.AdType;

public final class NativeExpressAdapter implements AdFormatLoader<AdContent> {
    /**
     * Posts all view setup to the main looper, whatever the calling thread.
     */
    private Handler mainHandler;

    public NativeExpressAdapter(Context context, String appId) {
        MobileAdsInitializer.initialize(context.getApplicationContext(), appId);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override public void loadAd(final Context context, final Bundle parameters,
                                 final LoadListener<AdContent> loadListener,
                                 final InteractionListener<AdContent> interactionListener) {
        final String adUnitId = parameters.getString(MobileAdsInitializer.unitIdKey);
        // A missing or empty unit id fails synchronously, before any view is created.
        if (TextUtils.isEmpty(adUnitId)) {
            loadListener.onAdFailed(new AdException("no admob placement id", 30000));
            return;
        }

        // Absent size keys default to 0.
        final int width = parameters.getInt(MobileAdsInitializer.widthKey, 0);
        final int height = parameters.getInt(MobileAdsInitializer.heightKey, 0);
        final NativeExpressAdView adView = new NativeExpressAdView(context);
        mainHandler.post(new Runnable() {
            @Override public void run() {
                try {
                    adView.setAdUnitId(adUnitId);
                    new StringBuilder("admob request: width:").append(width).append("height：").append(height);
                    android.arch.lifecycle.a_2.a_3.n("ad_sdk");
                    // An exact size is used only when both dimensions are positive. So 300 with 0,
                    // or -1 with 250, falls back to the smart banner size.
                    if (width > 0 && height > 0) {
                        adView.setAdSize(new AdSize(width, height));
                    } else {
                        adView.setAdSize(AdSize.SMART_BANNER);
                    }
                    adView.setAdListener(new AdListener() {
                        @Override public void onAdLoaded() {
                            new StringBuilder("ExpressAd::onAdLoaded width: ").append(width).append(" height:")
                                    .append(height);
                            android.arch.lifecycle.a_2.a_3.n("ad_sdk");
                            // An empty a_3.a(adView) result makes this a Content ad and any other
                            // result an AppInstall ad. The same result is stored as the package
                            // name.
                            AdContent.Builder builder = new AdContent.Builder()
                                    .setSource(10)
                                    .setAdType(TextUtils.isEmpty(android.arch.lifecycle.a_2.a_3.a(adView)) ?
                                            AdType.Content : AdType.AppInstall);
                            builder.setNativeAd(adView).setPackageName(android.arch.lifecycle.a_2.a_3.a(adView));
                            // This listener has no guard, unlike the banner adapter's, so the
                            // caller is notified on every onAdLoaded the view fires.
                            AdContent adContent = builder.build();
                            loadListener.onAdLoaded(adContent);
                        }

                        @Override public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            new StringBuilder("ExpressAd::onAdFailedToLoad ").append(errorCode).append(" width: ")
                                    .append(width).append(" height:").append(height);
                            android.arch.lifecycle.a_2.a_3.n("ad_sdk");
                            loadListener.onAdFailed(new AdException("admob ad error  errorCode : " + errorCode, 30000));
                        }

                        @Override public void onAdClosed() {
                            android.arch.lifecycle.a_2.a_3.n("ad_sdk");
                            super.onAdClosed();
                        }

                        @Override public void onAdOpened() {
                            android.arch.lifecycle.a_2.a_3.n("ad_sdk");
                            super.onAdOpened();
                            AdContent.Builder builder = new AdContent.Builder()
                                    .setSource(10)
                                    .setAdType(TextUtils.isEmpty(android.arch.lifecycle.a_2.a_3.a(adView)) ?
                                            AdType.Content : AdType.AppInstall);
                            builder.setNativeAd(adView).setPackageName(android.arch.lifecycle.a_2.a_3.a(adView));
                            AdContent adContent = builder.build();
                            interactionListener.onAdLeftApplication();
                        }
                    });
                    AdRequest.Builder builder = new AdRequest.Builder();
                    adView.loadAd(builder.build());
                } catch (Exception e) {
                    // Any exception during setup or the request reaches the caller wrapped in an
                    // AdException.
                    loadListener.onAdFailed(new AdException(e));
                }
            }
        });
    }
}
