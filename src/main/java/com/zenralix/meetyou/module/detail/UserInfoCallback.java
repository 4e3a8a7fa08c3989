/*
 * Receives the user-info response for a UserDetailFragment. Unless the fragment is detached, it
 * passes the resultCode, the USER_INFO type and the response to the fragment's handleResponse.
 */
package com.zenralix.meetyou.module.detail;

import com.zenralix.meetyou.module.base.MeetUFragment;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfoResponse;
import com.zenralix.meetyou.support.subscriber.BaseSubscriber;

final class UserInfoCallback extends BaseSubscriber {
    private UserDetailFragment fragment;

    UserInfoCallback(UserDetailFragment userDetailFragment) {
        this.fragment = userDetailFragment;
    }

    @Override
    public final void onNext(Object obj) {
        MeetYouProto$UserInfoResponse userInfoResponse = (MeetYouProto$UserInfoResponse) obj;
        if (!this.fragment.isDetached()) {
            this.fragment.handleResponse(userInfoResponse.resultCode, MeetUFragment.ResponseType.USER_INFO, userInfoResponse);
        }
    }
}
