package com.taltevel.ads.internal.network;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONObject;
import org.virgo.volley.NetworkResponse;
import org.virgo.volley.ParseError;
import org.virgo.volley.Response;
import org.virgo.volley.toolbox.JsonRequest;

/**
 * 广告策略请求
 *
 */
public class AdPolicyRequest extends JsonRequest<JSONObject> {

    public AdPolicyRequest(String url, String data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, data, listener, errorListener);
    }

    // request body is passed through the helper before sending, empty on failure
    @Override
    public final byte[] a() {
        byte[] b;
        try {
            b = android.arch.lifecycle.a_2.a_3.a(super.a());
        } catch (IOException e) {
            e.printStackTrace();
            return new byte[0];
        }
        return b;
    }

    /**
     * Every failure, including malformed JSON or an unsupported charset, comes back as a
     * ParseError through the error listener instead of being thrown.
     */
    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        Response<JSONObject> parsed;
        try {
            // The body bytes pass through the helper before decoding. The charset is the one the
            // helper picks from response.b.
            String jsonString = new String(android.arch.lifecycle.a_2.a_3.b(response.a), android.arch.lifecycle.a_2.a_3.a(response.b));
            parsed = Response.success(new JSONObject(jsonString), android.arch.lifecycle.a_2.a_3.a(response));
        } catch (UnsupportedEncodingException e) {
            parsed = Response.error(new ParseError(e));
        } catch (Exception e) {
            parsed = Response.error(new ParseError(e));
        }
        return parsed;
    }
}
