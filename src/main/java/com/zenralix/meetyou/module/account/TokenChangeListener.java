/*
 * Callback that UserSession runs after every setToken, including when the token is cleared.
 */
package com.zenralix.meetyou.module.account;

public interface TokenChangeListener {

    void onTokenChange();
}
