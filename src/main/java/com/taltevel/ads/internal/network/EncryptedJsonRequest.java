/*
 * A Volley JsonRequest that sends its JSON body in a converted binary form and turns the binary
 * reply back into a JSON object. getBody runs the body through PayloadCodec.encrypt and then one
 * more call. parseNetworkResponse does the reverse: one call first, then PayloadCodec.decrypt,
 * then decoding to text and parsing. Headers mark both directions as octet-stream.
 */
package com.taltevel.ads.internal.network;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import com.taltevel.ads.internal.utils.PayloadCodec;
import org.json.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonRequest;

/**
 * 自定义通信协议
 */
public final class EncryptedJsonRequest extends JsonRequest<JSONObject> {

    private String accept;

    private String contentType;

    public EncryptedJsonRequest(String url, String requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, requestBody, listener, errorListener);
        this.accept = "application/octet-stream";
        this.contentType = "application/octet-stream";
    }

    @Override
    public final byte[] getBody() {
        byte[] result = null;
        try {
            // super.getBody() gives the UTF-8 bytes of the request string. An IOException from the
            // steps that follow yields an empty body, so the request still goes out, with no
            // content.
            final byte[] postData = super.getBody();
            result = android.arch.lifecycle.a_2.a_3.a(new PayloadCodec().encrypt(postData));
        } catch (IOException e) {
            e.printStackTrace();
            result = new byte[0];
        }
        return result;
    }

    @Override
    protected final Response<JSONObject> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        Response<JSONObject> result = null;
        try {
            final byte[] rawData = android.arch.lifecycle.a_2.a_3.b(response.data);
            final byte[] descryptedData = new PayloadCodec().decrypt(rawData);
            final String jsonString = new String(descryptedData, android.arch.lifecycle.a_2.a_3.a(response.headers));
            final JSONObject object = new JSONObject(jsonString);
            // The cache entry comes from a call on the whole response, unlike CachedJsonRequest,
            // which builds its own entry.
            result = Response.success(object, android.arch.lifecycle.a_2.a_3.a(response));
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (Exception e) {
            // Any failure, including a body that fails to decrypt or parse, reaches the error
            // listener as a ParseError instead of being thrown.
            result = Response.error(new ParseError(e));
        }
        return result;
    }

    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {
        // A fresh map on each call, so only these two headers are sent.
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", accept);
        headers.put("Content-Type", contentType);
        return headers;
    }

    @Override
    public final String getBodyContentType() {
        return this.contentType;
    }
}
