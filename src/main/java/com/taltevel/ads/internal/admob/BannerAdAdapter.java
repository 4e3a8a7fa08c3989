/*
 * Loads one AdMob banner into an AdView and hands that view to the caller wrapped in an AdContent.
 * The constructor starts the shared SDK initialization. loadAd checks the unit id on the calling
 * thread, then sets up and requests the view on the main thread. The AdListener installed there
 * reports the outcome through the LoadListener.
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
import com.google.android.gms.ads.AdView;
import com.taltevel.ads.AdException;
import com.taltevel.ads.formats.AdContent;

public final class BannerAdAdapter implements AdFormatLoader<AdContent> {
    /**
     * Bound to the main looper, so every AdView setup and request runs on the UI thread, whatever
     * thread calls loadAd.
     */
    private Handler mainHandler;

    public BannerAdAdapter(Context context, String appId) {
        // Starts the shared, once-only SDK initialization before any load can be made.
        MobileAdsInitializer.initialize(context.getApplicationContext(), appId);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override public void loadAd(final Context context, final Bundle parameters,
                                 final LoadListener<AdContent> loadListener,
                                 final InteractionListener<AdContent> interactionListener) {
        final String adUnitId = parameters.getString(MobileAdsInitializer.unitIdKey);
        // A missing or empty unit id fails at once on the caller's thread, and nothing is posted
        // to the main thread.
        if (TextUtils.isEmpty(adUnitId)) {
            loadListener.onAdFailed(new AdException("no admob placement id", 30000));
            return;
        }

        final AdView adView = new AdView(context);

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                adView.setAdUnitId(adUnitId);
                int width = parameters.getInt(MobileAdsInitializer.widthKey, 0);
                int height = parameters.getInt(MobileAdsInitializer.heightKey, 0);
                // Width and height default to 0 when the keys are absent, and if either is 0 the
                // smart banner size is used. Otherwise the exact size is used, so 320 and 50 give
                // new AdSize(320, 50).
                AdSize adSize = (width == 0 || height == 0) ? AdSize.SMART_BANNER : new AdSize(width, height);
                adView.setAdSize(adSize);
                adView.setAdListener(new AdListener() {
                    // Set on the first load and checked before reporting, so the LoadListener
                    // hears of success at most once, even if the view fires onAdLoaded again.
                    AdContent content;
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        loadListener.onAdFailed(new AdException("admob ad error  errorCode : " + errorCode, 30000));
                    }

                    @Override
                    public void onAdLeftApplication() {
                        super.onAdLeftApplication();
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        interactionListener.onAdLeftApplication();
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();

                        if (content == null) {
                            AdContent.Builder builder = new AdContent.Builder();

                            // The AdView itself becomes the payload of the AdContent, tagged with
                            // source value 12.
                            builder.setSource(12)
                                    .setNativeAd(adView);

                            content = builder.build();

                            loadListener.onAdLoaded(content);
                        }
                    }
                });

                AdRequest.Builder builder = new AdRequest.Builder();
                adView.loadAd(builder.build());
            }
        });
    }
}
