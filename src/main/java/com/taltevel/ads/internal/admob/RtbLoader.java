package com.taltevel.ads.internal.admob;

import android.content.Context;
import android.os.Bundle;

import com.taltevel.ads.AdException;
import com.taltevel.ads.formats.AdContent;
import com.taltevel.ads.internal.server.loader.ServerAdListener;
import com.taltevel.ads.internal.server.loader.ServerAdManager;
import com.taltevel.ads.internal.server.rtb.RTBAd;

import java.util.List;

/**
 * Loads an RTB ad (ad source 23, api "rtbGetAd"); the first offer becomes the ad.
 */
public final class RtbLoader implements AdFormatLoader<AdContent> {

    @Override public void loadAd(Context context, Bundle parameters, final LoadListener<AdContent> loadListener,
                                 InteractionListener<AdContent> interactionListener) {
        RTBAd request = new RTBAd(context);
        request.setListener(new ServerAdListener() {
            @Override public void onAdsLoaded(List<ServerAdManager> ads) {
                RTBAd offer = (RTBAd) (Object) ads.get(0);
                loadListener.onAdLoaded(new AdContent.Builder().setSource(23).setNativeAd(offer)
                        .setTitle(offer.getTitle()).setBody(offer.getAppShortDesc()).setCtaText(offer.getCtaBtn())
                        .setIconUri(ServerNativeLoader.uri(offer.getIconUrl()))
                        .setCoverUri(ServerNativeLoader.uri(offer.getBanner())).build());
            }

            @Override public void onError(String errorMessage) {
                loadListener.onAdFailed(new AdException(errorMessage, 30000));
            }
        });
        request.load();
    }
}
