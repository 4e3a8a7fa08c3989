/*
 * Callback that UserSession runs after every setUserInfo, including when the user is cleared.
 */
package com.zenralix.meetyou.module.account;

public interface UserChangeListener {

    void onUserChange();
}
