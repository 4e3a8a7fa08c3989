package com.taltevel.ads.internal.admob;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.taltevel.ads.AdException;
import com.taltevel.ads.formats.AdContent;
import com.taltevel.ads.internal.server.loader.ServerAdListener;
import com.taltevel.ads.internal.server.loader.ServerAdManager;

import java.util.List;

/**
 * Loads an own-server native ad (ad source 7, api "affGetAd"); the first offer becomes the ad.
 */
public final class ServerNativeLoader implements AdFormatLoader<AdContent> {

    @Override public void loadAd(Context context, Bundle parameters, final LoadListener<AdContent> loadListener,
                                 InteractionListener<AdContent> interactionListener) {
        ServerAdManager request = new ServerAdManager(context);
        request.setListener(new ServerAdListener() {
            @Override public void onAdsLoaded(List<ServerAdManager> ads) {
                ServerAdManager offer = ads.get(0);
                loadListener.onAdLoaded(new AdContent.Builder().setSource(7).setNativeAd(offer)
                        .setTitle(offer.getTitle()).setBody(offer.getAppShortDesc()).setCtaText(offer.getCtaBtn())
                        .setIconUri(uri(offer.getIconUrl())).setCoverUri(uri(offer.getBanner()))
                        .setPackageName(offer.getPkgName()).setRating(offer.getRating()).build());
            }

            @Override public void onError(String errorMessage) {
                loadListener.onAdFailed(new AdException(errorMessage, 30000));
            }
        });
        request.load();
    }

    static Uri uri(String url) {
        return TextUtils.isEmpty(url) ? null : Uri.parse(url);
    }
}
