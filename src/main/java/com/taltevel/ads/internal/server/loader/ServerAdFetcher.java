/*
 * Turns an ad-server response into one ServerAdManager per offer and hands the list to the
 * registered ServerAdListener, which also receives failures as a text message. The superclass
 * AdServerRequest drives the exchange: it takes the endpoint from getUrl and calls back
 * onAdsReceived or onError. setListener has to be called before the request completes, because
 * with no listener both results and errors are dropped silently.
 */
package com.taltevel.ads.internal.server.loader;

import android.content.Context;

import com.taltevel.ads.internal.config2.ApiUrlResolver;
import com.taltevel.ads.internal.server.AdServerRequest;
import com.taltevel.ads.internal.server.model.OfferInfo;

import java.util.ArrayList;
import java.util.List;

import com.android.volley.VolleyError;

public final class ServerAdFetcher extends AdServerRequest {
    /**
     * Null means loaded ads and errors are discarded.
     */
    private ServerAdListener listener;

    private Context context;

    public ServerAdFetcher(Context context) {
        super(context);
        this.context = context;
    }
    public final void setListener(ServerAdListener serverAdListener) {
        this.listener = serverAdListener;
    }

    /**
     * An empty offer list is reported as a "no fill" error. A non-empty list with no listener set
     * is dropped. Each manager gets this fetcher's context and exactly one offer, and the list
     * keeps the server's order.
     */
    @Override
    protected final void onAdsReceived(List<OfferInfo> offerInfos) {
        if (offerInfos.size() > 0) {
            if(this.listener != null) {
                final ServerAdListener adListener = this.listener;
                final List<ServerAdManager> serverAdManagerList = new ArrayList();
                for (OfferInfo offerInfo:offerInfos) {
                    final ServerAdManager serverAdManager = new ServerAdManager(context);
                    serverAdManager.setOfferInfo(offerInfo);
                    serverAdManagerList.add(serverAdManager);
                }
                adListener.onAdsLoaded(serverAdManagerList);
            }
        }
        else {
            this.notifyError("no fill");
        }
    }

    /**
     * A null error is reported with the same "no fill" text as an empty response, so the listener
     * cannot tell the two cases apart.
     */
    @Override
    public final void onError(VolleyError volleyError) {
        if (volleyError != null) {
            this.notifyError(volleyError.getMessage());
        }
        else {
            this.notifyError("no fill");
        }
    }

    private void notifyError(String errorMessage) {
        if (this.listener != null) {
            this.listener.onError(errorMessage);
        }
    }
    @Override
    public final String getUrl() {
		// The endpoint is looked up under the key "affGetAd"; RTBAdFetcher uses "rtbGetAd"
		// instead.
		String url = ApiUrlResolver.getUrl("affGetAd");
		android.arch.lifecycle.a_2.a_3.n("ad_sdk");
		return url;
    }
}
