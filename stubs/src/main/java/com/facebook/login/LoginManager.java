// Stand-in for the Facebook sign-in SDK (a sign-in service): see the README's facebook.account setting.
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

/**
 * Stand-in for the Facebook SDK's LoginManager (a sign-in service is not rebuilt here). The system
 * property "facebook.account" is the setting that answers a login: the Graph "me" profile (JSON, as
 * GraphRequest hands it on) signs in as that account, "error" fails, and no value or "cancel"
 * cancels, as on a device without a Facebook app.
 */
public final class LoginManager {
    private static final LoginManager instance = new LoginManager();
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        String account = System.getProperty("facebook.account", "cancel");
        if (callback == null) {
            return;
        } else if (account.equals("cancel")) {
            callback.onCancel();
        } else if (account.equals("error")) {
            callback.onError(new FacebookException("login failed"));
        } else {
            callback.onSuccess(new LoginResult(new AccessToken(account)));
        }
    }
}
