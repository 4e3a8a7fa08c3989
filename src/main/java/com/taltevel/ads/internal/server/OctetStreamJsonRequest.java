/*
 * Sends and receives Volley JSON requests with application/octet-stream bodies and headers.
 * getBody passes the superclass's JSON bytes through a static helper before sending.
 * parseNetworkResponse passes the response bytes through another helper, decodes them with a
 * charset name taken from the headers, and parses the result as a JSONObject.
 */
package com.taltevel.ads.internal.server;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

public final class OctetStreamJsonRequest extends JsonObjectRequest {
    public OctetStreamJsonRequest(String url, JSONObject requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, requestBody, listener, errorListener);
    }

    @Override
    public final byte[] getBody() {
        // If the helper throws IOException, this empty array is sent as the body.
        byte[] bytes = new byte[0];
        byte[] requestBody = super.getBody();
        try {
            return android.arch.lifecycle.a_2.a_3.a(requestBody);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    @Override
    protected final Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        Response<JSONObject> result;
        try {
            // transform the octet-stream body back before parsing it as JSON
            byte[] dat = android.arch.lifecycle.a_2.a_3.b(response.data);
            // An unknown charset name throws UnsupportedEncodingException, which is reported as a
            // ParseError.
            String origin = new String(dat, android.arch.lifecycle.a_2.a_3.a(response.headers));

            result = Response.success(new JSONObject(origin),
                    android.arch.lifecycle.a_2.a_3.a(response));
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (Exception je) {
            // Any other failure, including malformed JSON, also becomes a ParseError, which Volley
            // delivers to the error listener.
            result = Response.error(new ParseError(je));
        }
        return result;
    }

    /**
     * Returns a new map with only these two headers instead of adding to the superclass's headers.
     */
    @Override public final Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/octet-stream");
        headers.put("Content-Type", "application/octet-stream");
        return headers;
    }

    /**
     * Matches the Content-Type header above, in place of the JSON content type JsonObjectRequest
     * would report.
     */
    @Override public final String getBodyContentType() {
        return "application/octet-stream";
    }

}
