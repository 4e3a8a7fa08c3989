/*
 * Wraps the Facebook SDK login in a lazily created singleton that passes each login outcome to
 * every registered LoginCallback. The constructor registers one callback manager with the SDK's
 * login manager. login starts the SDK flow, and the calling activity must forward its
 * onActivityResult arguments here so that the outcome is delivered. Listeners are called in the
 * order they were added.
 */
package com.zenralix.meetyou.module.login.signin;

import android.app.Activity;
import android.content.Intent;

import com.facebook.FacebookException;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.Arrays;

public final class LoginManager {
    private static LoginManager instance;
    private ArrayList<LoginCallback> listeners;
    private CallbackManager callbackManager;

    /**
     * A second check inside the class lock makes sure that two threads passing the first check
     * still create only one instance.
     */
    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    private LoginManager() {
        listeners = new ArrayList<>();
        final LoginManager manager = this;
        callbackManager = new CallbackManagerImpl();
        // Runs only once per process, since the private constructor is reached only through
        // getInstance.
        com.facebook.login.LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback() {
            @Override
            public final void onSuccess(Object o) {
                LoginResult fbLoginResult = (LoginResult) o;
                for (LoginCallback callback : manager.listeners) {
                    callback.onLoginSuccess(fbLoginResult);
                }
            }

            @Override
            public final void onCancel() {
                for (LoginCallback callback : manager.listeners) {
                    callback.onLoginCancel();
                }
            }

            @Override
            public final void onError(final FacebookException e) {
                for (LoginCallback callback : manager.listeners) {
                    callback.onLoginError(e);
                }
            }
        });
    }

    /**
     * There is no duplicate check: a callback added twice is called twice for each outcome, and
     * each remove call drops one occurrence.
     */
    public final void addListener(LoginCallback callback) {
        listeners.add(callback);
    }

    public final void removeListener(LoginCallback callback) {
        listeners.remove(callback);
    }

    public static void login(Activity activity) {
        com.facebook.login.LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("email", "public_profile"));
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public interface LoginCallback {
        void onLoginSuccess(LoginResult result);

        void onLoginError(Exception exception);

        void onLoginCancel();
    }
}
