/*
 * Fetches the cloud config from the host URL with a Volley JSON request, blocks the calling thread
 * for the reply and then stamps an expiry time on the result. A failure at any step is caught and
 * returned as null, and ApiUrlResolver then keeps its cached config.
 */
package com.taltevel.ads.internal.config2;

import android.content.Context;

import com.taltevel.ads.internal.network.CachedJsonRequest;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.RequestFuture;

/**
 * 云控配置，服务端拉取
 */
public final class ConfigFetcher {

    private Context context;
    private String appKey;
    private String url;

    public final CloudConfig fetchConfig() {
        CloudConfig config = null;
        try {
            String jsonBody = android.arch.lifecycle.a_2.a_3.d(context, appKey);
            final RequestFuture<JSONObject> future = RequestFuture.newFuture();
            // The same RequestFuture is both the success and the error listener, so future.get
            // either returns the response or throws.
            final JsonRequest<JSONObject> request = new CachedJsonRequest(url, jsonBody, future, future);
            request.setRetryPolicy(new DefaultRetryPolicy());
            request.setShouldCache(true);
            future.setRequest(request);
            android.support.constraint.solver.widgets.c.b().add(request);
            // Blocks for up to 20 seconds; a timeout throws and the method returns null.
            final JSONObject res = future.get(20L, TimeUnit.SECONDS);
            config = android.arch.lifecycle.a_2.a_3.k(res.toString());
            // Expiry is the current time plus ttlHours, so ttlHours 6 adds 21,600,000 ms and
            // ttlHours 0 makes the config expire at once.
            long expireAt = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(config.getTtlHours());
            config.setExpireAt(expireAt);
        } catch (Exception e) {
            e.printStackTrace();
            config = null;
        }
        return config;
    }

    /**
     * The url parameter receives the hostName that ApiUrlResolver passes in.
     */
    ConfigFetcher(Context context, String appKey, String url) {
        this.appKey = appKey;
        this.context = context;
        this.url = url;
    }
}
