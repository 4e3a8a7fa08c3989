// Stand-in for the Facebook sign-in SDK (a sign-in service): see the README's facebook.account setting.
package com.facebook;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK's GraphRequest "me" request (the Graph API is not rebuilt here): its
 * callback gets the profile that the token signed in as (see login.LoginManager), or null when that
 * is no JSON, as when the request fails.
 */
public final class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
    }

    public void executeAsync() {
        JSONObject profile;
        try {
            profile = new JSONObject(accessToken.profile);
        } catch (JSONException e) {
            profile = null;
        }
        callback.onCompleted(profile);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object);
    }
}
