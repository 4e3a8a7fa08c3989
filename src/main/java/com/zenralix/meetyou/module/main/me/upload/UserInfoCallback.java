/*
 * Receives the profile request sent by UploadPhotoFragment.initViews. On resultCode 0 it switches
 * the loading view to its data state and stores the returned userInfo in the fragment for the
 * later upload and save. Other codes leave both untouched.
 */
package com.zenralix.meetyou.module.main.me.upload;

import com.zenralix.meetyou.protocol.MeetYouProto$UserInfoResponse;
import com.zenralix.meetyou.support.subscriber.BaseSubscriber;

final class UserInfoCallback extends BaseSubscriber {
    private UploadPhotoFragment fragment;

    UserInfoCallback(UploadPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object o) {
        MeetYouProto$UserInfoResponse response = (MeetYouProto$UserInfoResponse) o;
        if (response.resultCode == 0) {
            fragment.binding.loadView.showData();
            fragment.userInfo = response.userInfo;
        }
    }
}
