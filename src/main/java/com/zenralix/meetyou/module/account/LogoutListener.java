/*
 * Callback that UserSession runs at the end of logout, after the token and user are cleared.
 */
package com.zenralix.meetyou.module.account;

public interface LogoutListener {

    void onLogout();
}
