/*
 * Volley JSON request whose outgoing body and incoming response bytes each pass through a_3
 * helpers before use. Any failure while reading the response becomes a ParseError result.
 */
package com.taltevel.ads.internal.network;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonRequest;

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
    public final byte[] getBody() {
        byte[] b;
        try {
            b = android.arch.lifecycle.a_2.a_3.a(super.getBody());
        } catch (IOException e) {
            e.printStackTrace();
            return new byte[0];
        }
        return b;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        Response<JSONObject> parsed;
        try {
            // The response bytes go through a_3.b, and the charset name comes from a_3.a(headers),
            // before the text is parsed as JSON. The cache entry for the success result comes from
            // a_3.a(response).
            String jsonString = new String(android.arch.lifecycle.a_2.a_3.b(response.data), android.arch.lifecycle.a_2.a_3.a(response.headers));
            parsed = Response.success(new JSONObject(jsonString), android.arch.lifecycle.a_2.a_3.a(response));
        } catch (UnsupportedEncodingException e) {
            // Both catch branches wrap the failure in a ParseError, so Volley reports it to the
            // error listener instead of throwing.
            parsed = Response.error(new ParseError(e));
        } catch (Exception e) {
            parsed = Response.error(new ParseError(e));
        }
        return parsed;
    }
}
