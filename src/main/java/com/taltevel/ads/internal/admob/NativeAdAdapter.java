/*
 * Requests AdMob native ads of the app-install or content kind and turns whichever arrives into an
 * AdContent. loadAd checks the unit id, then on the main thread builds an AdLoader with one
 * listener for each kind, plus an AdListener for failures and opening. buildAdContent copies the
 * ad's text and image URIs into the builder. The loadImages flag chosen at construction decides
 * whether the SDK returns image URLs only.
 */
package com.taltevel.ads.internal.admob;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.taltevel.ads.AdException;
import com.taltevel.ads.formats.AdContent;
import com.taltevel.ads.formats.AdType;
import com.taltevel.ads.internal.helper.ClickTracker;

public final class NativeAdAdapter implements AdFormatLoader<AdContent> {
    /**
     * Main-looper handler, so building the AdLoader and sending the request always happen on the
     * UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * When false, the request asks the SDK to return image URLs instead of downloading the images.
     */
    boolean loadImages;

    /**
     * Returns null for any NativeAd that is neither an app-install nor a content ad. Both kinds
     * get source value 4 and keep the SDK object as the native ad.
     */
    static AdContent buildAdContent(NativeAd ad) {
        AdContent.Builder builder = new AdContent.Builder().setSource(4);
        AdContent nativeAd;
        if (ad instanceof NativeAppInstallAd) {
            NativeAppInstallAd admobAd = (NativeAppInstallAd) ad;
            // Read from the ad before the builder is filled and set as the package name further
            // down; content ads get no package name.
            String packageName = ClickTracker.extractInstallUrl(admobAd);
            builder.setAdType(AdType.AppInstall)
                    .setNativeAd(admobAd);
            // Each text asset is copied only when present, so a missing call to action, body or
            // headline leaves that value unset rather than failing.
            if (admobAd.getCallToAction() != null) {
                builder.setCtaText(admobAd.getCallToAction().toString());
            }
            if (admobAd.getBody() != null) {
                builder.setBody(admobAd.getBody().toString());
            }
            if (admobAd.getHeadline() != null) {
                // The headline is stored as the ad tag.
                builder.setAdTag(admobAd.getHeadline().toString());
            }
            // Install ads use their icon as the icon URI, while content ads below use their logo.
            // Either is skipped when the image or its URI is null.
            if (admobAd.getIcon() != null && admobAd.getIcon().getUri() != null) {
                builder.setIconUri(admobAd.getIcon().getUri());
            }
            // Cover url
            if (admobAd.getImages() != null && admobAd.getImages().size() > 0) {
                // Only the first image becomes the cover; an empty or null list leaves the cover
                // unset.
                builder.setCoverUri(admobAd.getImages().get(0).getUri());
            }
            builder.setPackageName(packageName);
            nativeAd = builder.build();
        } else if (ad instanceof NativeContentAd) {
            NativeContentAd admobAd = (NativeContentAd) ad;
            builder.setAdType(AdType.Content)
                    .setNativeAd(admobAd);
            if (admobAd.getCallToAction() != null) {
                builder.setCtaText(admobAd.getCallToAction().toString());
            }
            if (admobAd.getBody() != null) {
                builder.setBody(admobAd.getBody().toString());
            }
            if (admobAd.getHeadline() != null) {
                builder.setAdTag(admobAd.getHeadline().toString());
            }
            if (admobAd.getLogo() != null && admobAd.getLogo().getUri() != null) {
                builder.setIconUri(admobAd.getLogo().getUri());
            }
            // Cover url
            if (admobAd.getImages() != null && admobAd.getImages().size() > 0) {
                builder.setCoverUri(admobAd.getImages().get(0).getUri());
            }
            nativeAd = builder.build();
        } else {
            nativeAd = null;
        }
        return nativeAd;
    }

    public NativeAdAdapter(Context context, String appId, boolean loadImages) {
        MobileAdsInitializer.initialize(context.getApplicationContext(), appId);
        this.loadImages = loadImages;
    }

    @Override public void loadAd(final Context context, Bundle parameters,
                                 final LoadListener<AdContent> loadListener,
                                 final InteractionListener<AdContent> interactionListener) {
        final String adUnitId = parameters.getString(MobileAdsInitializer.unitIdKey);
        if (TextUtils.isEmpty(adUnitId)) {
            loadListener.onAdFailed(new AdException("no admob placement id", 30000));
            return;
        }

        mainHandler.post(new Runnable() {
            // Shared by both kind listeners of this one request, and whichever kind loads last
            // writes it.
            AdContent nativeAd;

            @Override public void run() {
                AdLoader.Builder builder = null;
                try {
                    builder = new AdLoader
                            .Builder(context, adUnitId)
                            .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                                @Override public void onAppInstallAdLoaded(
                                        NativeAppInstallAd appInstallAd) {
                                    // A null ad from the SDK is reported as a failure instead of
                                    // being converted.
                                    if (appInstallAd != null) {
                                        nativeAd = buildAdContent(appInstallAd);
                                        loadListener.onAdLoaded(nativeAd);
                                    } else {
                                        loadListener.onAdFailed(new AdException(
                                                "admob ad error unknown reasion", 30000));
                                    }
                                }
                            })
                            .forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                                @Override
                                public void onContentAdLoaded(NativeContentAd contentAd) {
                                    if (contentAd != null) {
                                        nativeAd = buildAdContent(contentAd);
                                        loadListener.onAdLoaded(nativeAd);
                                    } else {
                                        loadListener.onAdFailed(new AdException(
                                                "admob ad error unknown reasion", 30000));
                                    }
                                }
                            })
                            .withAdListener(new AdListener() {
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
                                }
                            });
                } catch (Throwable e) {
                    // Any Throwable while building the loader, including a missing SDK class,
                    // fails the load. The return keeps the null builder from being used below.
                    e.printStackTrace();
                    loadListener.onAdFailed(new AdException("admob ad error unknown reasion " + e.toString(), 30000));
                    return;
                }

                // With loadImages false, image assets come back as URLs only; otherwise the
                // default loader downloads them. Both branches send the same request, carrying a
                // fixed test-device id.
                if (!loadImages) {
                    AdLoader adLoader = builder.withNativeAdOptions(new NativeAdOptions.Builder()
                            .setReturnUrlsForImageAssets(true)
                            .build()).build();
                    adLoader.loadAd(new AdRequest.Builder()
                                .addTestDevice("9F9439FDD48D55439E43181E2404503B")
                                .build());
                } else {
                    AdLoader adLoader = builder.build();
                    adLoader.loadAd(new AdRequest.Builder()
                            .addTestDevice("9F9439FDD48D55439E43181E2404503B")
                            .build());
                }
            }
        });
    }
}
