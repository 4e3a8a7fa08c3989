/*
 * Volley request that RTBAd uses to hit a single tracking URL. It is a GET (method 0) carrying a
 * User-Agent header from AdUtils, and it hands the raw response bytes to the listener as a
 * success.
 */
package com.taltevel.ads.internal.server.rtb;

import android.util.Log;

import com.taltevel.ads.AdsSdk;
import com.taltevel.ads.internal.utils.AdUtils;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

public final class RTBUrlRequest extends Request {

    private Response.Listener listener;

    public RTBUrlRequest(String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(0, url, errorListener);
        try {
            Log.isLoggable("ad_sdk", Log.ERROR);
        } catch (Exception ex) {
        }
        this.listener = listener;
    }

    @Override
    protected final Response parseNetworkResponse(NetworkResponse response) {
        // The body is delivered as the unparsed byte array.
        return Response.success(response.data, android.arch.lifecycle.a_2.a_3.a(response));
    }

    @Override
    protected final void deliverResponse(Object response) {
        // Nothing is delivered when the constructor was given a null listener.
        if (this.listener != null)
            this.listener.onResponse(response);
    }

    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {
        final Map<String, String> headers = new HashMap<String, String>();
        headers.put("User-Agent", AdUtils.getUserAgent(AdsSdk.getAppContext()));
        return headers;
    }
}
