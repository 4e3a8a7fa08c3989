package com.facebook;

import android.os.Bundle;

/**
 * Stand-in for the Facebook SDK's GraphRequest "me" request (the Graph API is not rebuilt here): its
 * callback gets the fields of no profile, as when the request fails.
 */
public final class GraphRequest {
    private final GraphJSONObjectCallback callback;

    private GraphRequest(GraphJSONObjectCallback callback) {
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(callback);
    }

    public void setParameters(Bundle parameters) {
    }

    public void executeAsync() {
        callback.onCompleted(null);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(org.json.JSONObject object);
    }
}
