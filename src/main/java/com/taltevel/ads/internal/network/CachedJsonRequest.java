package com.taltevel.ads.internal.network;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.virgo.volley.AuthFailureError;
import org.virgo.volley.ParseError;
import org.virgo.volley.i;

public final class CachedJsonRequest extends AdPolicyRequest {

    private String accept;

    private String contentType;

    public CachedJsonRequest(String url, String requestBody, i.b<JSONObject> listener, i.a_2 errorListener) {
        super(url, requestBody, listener, errorListener);
        this.accept = "application/octet-stream";
        this.contentType = "application/octet-stream";
    }

    // 解析响应结果
    @Override
    protected final i<JSONObject> a(org.virgo.volley.g response) {
        i<JSONObject> result = null;
        try {
            // Unlike EncryptedJsonRequest, these bytes are not passed through PayloadCodec; they
            // are decoded as text directly.
            final byte[] descryptedData = android.arch.lifecycle.a_2.a_3.b(response.a);
            final String jsonString = new String(descryptedData, android.arch.lifecycle.a_2.a_3.a(response.b));
            final JSONObject object = new JSONObject(jsonString);
            // cache entry expires after the "ttl" hours returned by the server
            org.virgo.volley.a_2.a_3 cacheMeta = new org.virgo.volley.a_2.a_3();
            cacheMeta.a = response.a;
            cacheMeta.c = System.currentTimeMillis();
            // A missing or non-numeric "ttl" throws, and the response becomes a ParseError.
            // Example: ttl 2 gives now plus 7,200,000 ms.
            cacheMeta.e = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(object.getLong("ttl"));
            // f receives the same absolute time as e. The separate currentTimeMillis reads above
            // can differ by a few milliseconds.
            cacheMeta.f = cacheMeta.e;
            result = i.a(object, cacheMeta);
        } catch (UnsupportedEncodingException e) {
            result = i.a(new ParseError(e));
        } catch (Exception e) {
            result = i.a(new ParseError(e));
        }
        return result;
    }

    @Override
    public final String d() {
        return super.d();
    }

    @Override
    public final Map<String, String> b() throws AuthFailureError {
        final Map<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", accept);
        headers.put("Content-Type", contentType);
        return headers;
    }

    @Override
    public final String c() {
        return this.contentType;
    }
}
