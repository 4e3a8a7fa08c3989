package com.taltevel.ads.internal.server.rtb;

import android.util.Log;

import com.taltevel.ads.AdsSdk;
import com.taltevel.ads.internal.utils.AdUtils;

import java.util.HashMap;
import java.util.Map;

import org.virgo.volley.AuthFailureError;
import org.virgo.volley.Request;
import org.virgo.volley.g;
import org.virgo.volley.i;

/**
 * Request used to hit one tracking URL. Its only extra header is User-Agent.
 */
public final class RTBUrlRequest extends Request {

    private i.b listener;

    public RTBUrlRequest(String url, i.b listener, i.a_2 errorListener) {
        // Method 0 is GET in Volley.
        super(0, url, errorListener);
        try {
            Log.isLoggable("ad_sdk", Log.ERROR);
        } catch (Exception ex) {
        }
        this.listener = listener;
    }

    @Override
    protected final i a(g response) {
        return i.a(response.a, android.arch.lifecycle.a_2.a_3.a(response));
    }

    @Override
    protected final void a(Object response) {
        // With a null listener, the response is discarded.
        if (this.listener != null)
            this.listener.a(response);
    }

    @Override
    public final Map<String, String> b() throws AuthFailureError {
        // A new header map is built on each call, holding the app's user agent.
        final Map<String, String> headers = new HashMap<String, String>();
        headers.put("User-Agent", AdUtils.getUserAgent(AdsSdk.getAppContext()));
        return headers;
    }
}
