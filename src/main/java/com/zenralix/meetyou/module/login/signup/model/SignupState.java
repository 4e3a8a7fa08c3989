/*
 * Mutable signup data that newInstance hands to each signup screen, built around one userInfo
 * object.
 */
package com.zenralix.meetyou.module.login.signup.model;

import android.arch.lifecycle.a_2.a_3;

import com.zenralix.meetyou.module.login.signin.pojo.FbUserInfo;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfo;

public final class SignupState {
	public final MeetYouProto$UserInfo userInfo = new MeetYouProto$UserInfo();

	public FbUserInfo fbUserInfo;
	public String     userName;

	public SignupState() {
		// Each of the five string fields is passed through a_3.g once, at construction.
		userInfo.bio = a_3.g(userInfo.bio);
		userInfo.avatarUrl = a_3.g(userInfo.avatarUrl);
		userInfo.city = a_3.g(userInfo.city);
		userInfo.name = a_3.g(userInfo.name);
		userInfo.email = a_3.g(userInfo.email);
	}

	public final void setUserName(final String userName) {
		// Writes to userInfo.city, not to the userName field.
		userInfo.city = userName;
	}
}
