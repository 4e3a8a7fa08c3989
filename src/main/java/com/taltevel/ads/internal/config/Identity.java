/*
 * Plain value object holding four strings (key, secret, alias and token) that ConfigResponse keeps
 * by string name in its identity map; every field starts null and nothing checks it.
 */
package com.taltevel.ads.internal.config;

public final class Identity {

    private String key;

    private String secret;

    private String alias;

    private String token;

    public final String getKey() {
        return key;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final String getSecret() {
        return secret;
    }

    public final void setSecret(String secret) {
        this.secret = secret;
    }

    public final String getToken() {
        return token;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final String getAlias() {
        return alias;
    }

    public final void setAlias(String alias) {
        this.alias = alias;
    }
}
