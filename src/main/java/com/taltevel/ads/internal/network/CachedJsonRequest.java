/*
 * A Volley request that turns the response body into a JSON object and caches it for a number of
 * hours chosen by the server. It sends octet-stream Accept and Content-Type headers. It builds its
 * cache entry itself from the parsed body rather than from response headers.
 */
package com.taltevel.ads.internal.network;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.Response;

public final class CachedJsonRequest extends AdPolicyRequest {

    private String accept;

    private String contentType;

    public CachedJsonRequest(String url, String requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, requestBody, listener, errorListener);
        this.accept = "application/octet-stream";
        this.contentType = "application/octet-stream";
    }

    // 解析响应结果
    @Override
    protected final Response<JSONObject> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        Response<JSONObject> result = null;
        try {
            // The converted bytes are read as text in the charset name returned by the next call,
            // then parsed. A body that is not JSON lands in the generic catch and becomes a
            // ParseError.
            final byte[] descryptedData = android.arch.lifecycle.a_2.a_3.b(response.data);
            final String jsonString = new String(descryptedData, android.arch.lifecycle.a_2.a_3.a(response.headers));
            final JSONObject object = new JSONObject(jsonString);
            // cache entry expires after the "ttl" hours returned by the server
            com.android.volley.Cache.Entry cacheMeta = new com.android.volley.Cache.Entry();
            // Caches the body as received, before conversion; Volley hands cached data back
            // through parseNetworkResponse, so it is converted again on a cache hit.
            cacheMeta.data = response.data;
            cacheMeta.serverDate = System.currentTimeMillis();
            // ttl is stored as an absolute time. For a server ttl of 2, the entry expires at now
            // plus 7,200,000 ms. A missing or non-numeric ttl makes getLong throw JSONException,
            // turning the whole response into a ParseError.
            cacheMeta.ttl = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(object.getLong("ttl"));
            // softTtl equal to ttl means Volley treats the entry as fresh until it expires
            // outright and doesn't refresh it in the background before then.
            cacheMeta.softTtl = cacheMeta.ttl;
            result = Response.success(object, cacheMeta);
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (Exception e) {
            result = Response.error(new ParseError(e));
        }
        return result;
    }

    @Override
    public final String getCacheKey() {
        return super.getCacheKey();
    }

    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {
        // Builds a new map instead of adding to one, so only Accept and Content-Type are sent,
        // both octet-stream.
        final Map<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", accept);
        headers.put("Content-Type", contentType);
        return headers;
    }

    @Override
    public final String getBodyContentType() {
        return this.contentType;
    }
}
