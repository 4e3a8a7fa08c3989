/*
 * One real-time-bidding ad built around an OfferInfo. Getters expose its texts and images. click
 * reports the offer's tracking URLs and then opens its first click URL in a new task.
 * reportPsUrlsDelayed reports the Ps tracking URLs a second later from the main thread. Like
 * ServerAdManager, it owns an RTBAdFetcher whose load and setListener are forwarded, and that
 * fetcher creates RTBAd objects with their offer already set. Each report is a separate GET whose
 * result is not passed back.
 */
package com.taltevel.ads.internal.server.rtb;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.taltevel.ads.internal.server.loader.ServerAdListener;
import com.taltevel.ads.internal.server.model.ClientInfo;
import com.taltevel.ads.internal.server.model.OfferInfo;
import com.taltevel.ads.internal.server.model.UrlInfo;

import java.util.List;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class RTBAd {
    private Context context;
    private RTBAdFetcher fetcher;

    /**
     * Null until setOfferInfo. Until then every getter returns "" and click opens nothing.
     */
    private OfferInfo offerInfo;

    public RTBAd(Context context){
        this.context = context;
        this.fetcher = new RTBAdFetcher(context);
    }

    public final void load() {
        this.fetcher.start();
    }

    public final void setListener(ServerAdListener listener) {
        this.fetcher.setListener(listener);
    }

    /**
     * protected on a final class, so only same-package code such as RTBAdFetcher can set the
     * offer.
     */
    protected final void setOfferInfo(OfferInfo offerInfo) {
        this.offerInfo = offerInfo;
    }

    public final String getTitle() {
        return this.offerInfo != null ? this.offerInfo.getTitle() : "";
    }

    public final String getAppShortDesc() {
        return this.offerInfo != null ? this.offerInfo.getAppShortDesc() : "";
    }

    public final String getIconUrl() {
        return this.offerInfo != null ? this.offerInfo.getIconUrl() : "";
    }

    public final String getBanner() {
        return this.offerInfo != null ? this.offerInfo.getBanner() : "";
    }

    public final String getCtaBtn() {
        return this.offerInfo != null ? this.offerInfo.getCtaBtn() : "";
    }

    private ClientInfo getClientInfo(){
        return this.offerInfo != null ? this.offerInfo.getClientInfo() : null;
    }

    /**
     * Returns the clientId field of the offer's ClientInfo, or "" when the offer or ClientInfo is
     * missing. RTBAdChoices loads this value as its icon image.
     */
    public final String getClientInfoSdkVersion() {
        return getClientInfo() != null ? getClientInfo().getClientId() : "";
    }

    /**
     * Returns the sdkVersion field of the offer's ClientInfo, or "" when missing. RTBAdChoices
     * opens this value as a URI on tap.
     */
    public final String getClientInfoClientId() {
        return getClientInfo() != null ? getClientInfo().getSdkVersion() : "";
    }

    /**
     * Looks only at the plain clickUrls list, never clickUrlsPs, and only at its first entry.
     * Returns null when the offer or list is missing or empty.
     */
    private UrlInfo getFirstClickUrl(){
        if (this.offerInfo != null) {
            List<UrlInfo> clickUrls = this.offerInfo.getClickUrls();
            if (clickUrls != null && clickUrls.size() > 0) {
                return clickUrls.get(0);
            }
        }
        return null;
    }

    /**
     * The offer is read when the runnable fires 1000 ms later, not when this is called, so a
     * setOfferInfo in between changes what gets reported.
     */
    public final void reportPsUrlsDelayed(){
        RTBAd ad = RTBAd.this;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                List<String> psTrackUrls = ad.offerInfo != null ? ad.offerInfo.getTrackUrlsPs() : null;
                reportUrls(psTrackUrls);
            }
        }, 1000);
    }

    /**
     * Tracking URLs are queued even when there is no click URL to open. FLAG_ACTIVITY_NEW_TASK is
     * required because the context may not be an Activity. Failures such as no app handling the
     * URI are printed and swallowed.
     */
    public final void click(){
        List<String> trackUrls = this.offerInfo != null ? this.offerInfo.getTrackUrls() : null;
        reportUrls(trackUrls);
        String clickUrl = getFirstClickUrl() != null ? getFirstClickUrl().getClickUrl() : "";
        android.arch.lifecycle.a_2.a_3.n("ad_sdk");
        try {
            if (!TextUtils.isEmpty(clickUrl)) {
                final Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData((Uri.parse(clickUrl)));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                (context).startActivity(intent);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 逐个请求上报URL
    private static void reportUrls(List<String> urls){
        if(urls==null || urls.size()<=0){
            return;
        }
        for(String url:urls) {
            android.arch.lifecycle.a_2.a_3.n("ad_sdk");
            try {
                // An empty or "null" entry is skipped; later entries in the list are still
                // reported.
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                // A literal "null" string, in any letter case, is treated like a missing URL.
                if ("null".equalsIgnoreCase(url)) {
                    continue;
                }
                // Both callbacks ignore the outcome, so a failed report is not surfaced anywhere.
                final RTBUrlRequest rtbUrlRequest = new RTBUrlRequest(url, new Response.Listener<Object>() {
                    @Override
                    public final void onResponse(Object o) {
                        android.arch.lifecycle.a_2.a_3.n("ad_sdk");
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public final void onErrorResponse(VolleyError volleyError) {
                        android.arch.lifecycle.a_2.a_3.n("ad_sdk");
                    }
                });
                // Allows at most two attempts. The first times out after 1000 ms; with backoff
                // multiplier 1.0 the timeout grows by 1000 × 1.0, so the single retry gets 2000
                // ms.
                rtbUrlRequest.setRetryPolicy(new DefaultRetryPolicy(1000, 1, (float) 1.0));
                android.arch.lifecycle.a_2.a_3.l().add(rtbUrlRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
