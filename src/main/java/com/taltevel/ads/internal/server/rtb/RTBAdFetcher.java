/*
 * Same flow as ServerAdFetcher but against the "rtbGetAd" endpoint, producing RTBAd objects.
 * AdServerRequest calls getUrl, then onAdsReceived or onError, and results reach the
 * ServerAdListener given to setListener.
 */
package com.taltevel.ads.internal.server.rtb;

import android.content.Context;

import com.taltevel.ads.internal.config2.ApiUrlResolver;
import com.taltevel.ads.internal.server.AdServerRequest;
import com.taltevel.ads.internal.server.loader.ServerAdListener;
import com.taltevel.ads.internal.server.model.OfferInfo;

import java.util.ArrayList;
import java.util.List;

import com.android.volley.VolleyError;

public final class RTBAdFetcher extends AdServerRequest{
    /**
     * Null means loaded ads and errors are discarded.
     */
    private ServerAdListener listener;
    private Context context;

    public RTBAdFetcher(Context context) {
        super(context);
        this.context = context;
    }

    public final void setListener(ServerAdListener listener){
        this.listener = listener;
    }

    /**
     * Creates one RTBAd per offer in server order, each with this fetcher's context. An empty list
     * is reported as "no fill".
     */
    @Override
    protected final void onAdsReceived(List<OfferInfo> offerInfos) {
        if (offerInfos.size() > 0) {
            if(this.listener != null) {
                final ServerAdListener adListener = this.listener;
                final List serverAdManagerList = new ArrayList();
                for (OfferInfo offerInfo:offerInfos) {
                    final RTBAd serverAdManager = new RTBAd(context);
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
     * A null error becomes "no fill". Otherwise the VolleyError's message is passed on, and that
     * message can itself be null.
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

    @Override
    protected final String getUrl() {
        String url = ApiUrlResolver.getUrl("rtbGetAd");
        return url;
    }

    private void notifyError(String errorMessage) {
        if (this.listener != null) {
            this.listener.onError(errorMessage);
        }
    }

}
