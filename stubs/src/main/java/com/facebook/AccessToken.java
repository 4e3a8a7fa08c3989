// Stand-in for the Facebook sign-in SDK (a sign-in service): see the README's facebook.account setting.
package com.facebook;

import java.util.UUID;

/** Stand-in for the Facebook SDK's AccessToken (see login.LoginManager): a token for the profile it signed in as. */
public final class AccessToken {
    private final String token = UUID.randomUUID().toString();
    final String profile;

    public AccessToken(String profile) {
        this.profile = profile;
    }

    public String getToken() {
        return token;
    }
}
