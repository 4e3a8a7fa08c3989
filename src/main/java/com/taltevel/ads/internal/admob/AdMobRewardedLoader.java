package com.taltevel.ads.internal.admob;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.taltevel.ads.AdCallback;
import com.taltevel.ads.AdException;
import com.taltevel.ads.core.ExtensionListener;
import com.taltevel.ads.formats.AdContent;

/**
 * Loads an AdMob rewarded video (ad source 15); the ad shows itself through ExtensionListener.
 */
public final class AdMobRewardedLoader implements AdFormatLoader<AdContent> {

    public AdMobRewardedLoader(Context context, String appId) {
        MobileAdsInitializer.initialize(context.getApplicationContext(), appId);
    }

    @Override public void loadAd(final Context context, Bundle parameters, final LoadListener<AdContent> loadListener,
                                 final InteractionListener<AdContent> interactionListener) {
        final String adUnitId = parameters.getString(MobileAdsInitializer.unitIdKey);
        if (TextUtils.isEmpty(adUnitId)) {
            loadListener.onAdFailed(new AdException("no admob placement id", 30000));
            return;
        }
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                final RewardedVideoAd video = MobileAds.getRewardedVideoAdInstance(context);
                final Rewarded rewarded = new Rewarded(video);
                video.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                    @Override public void onRewardedVideoAdLoaded() {
                        loadListener.onAdLoaded(new AdContent.Builder().setSource(15).setRewarded(true)
                                .setNativeAd(rewarded).build());
                    }

                    @Override public void onRewardedVideoAdFailedToLoad(int errorCode) {
                        loadListener.onAdFailed(new AdException("admob ad error  errorCode : " + errorCode, 30000));
                    }

                    @Override public void onRewardedVideoAdOpened() {
                        interactionListener.onAdLeftApplication();
                        if (rewarded.callback != null) rewarded.callback.onAdShown();
                    }

                    @Override public void onRewardedVideoAdClosed() {
                        if (rewarded.callback != null) rewarded.callback.onAdClosed();
                    }

                    @Override public void onRewarded(RewardItem reward) {
                        if (rewarded.callback != null) rewarded.callback.onStateRestored(null);
                    }
                });
                video.loadAd(adUnitId, new AdRequest.Builder().build());
            }
        });
    }

    static final class Rewarded implements ExtensionListener {
        private RewardedVideoAd video;
        AdCallback callback;

        Rewarded(RewardedVideoAd video) {
            this.video = video;
        }

        @Override public void attach(AdCallback callback) {
            this.callback = callback;
        }

        @Override public boolean isAttached() {
            if (video != null && video.isLoaded()) {
                video.show();
                return true;
            }
            return false;
        }

        @Override public void detach() {
            callback = null;
            video = null;
        }
    }
}
