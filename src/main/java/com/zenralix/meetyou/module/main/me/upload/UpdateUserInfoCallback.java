/*
 * Handles the server's reply when the upload photo screen saves the profile. ProgressSubscriber is
 * given the context and the uploading message. On response code 0 the callback reports a success
 * event, stores the fragment's userInfo in UserSession and finishes the hosting activity.
 */
package com.zenralix.meetyou.module.main.me.upload;

import android.content.Context;

import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.protocol.MeetYouProto$UpdateUserInfoResponse;
import com.zenralix.meetyou.support.subscriber.ProgressSubscriber;
import com.zenralix.meetyou.track.EventReporter;

final class UpdateUserInfoCallback extends ProgressSubscriber {
    private UploadPhotoFragment fragment;

    UpdateUserInfoCallback(UploadPhotoFragment fragment, Context context, String uploading) {
        super(context, uploading);
        this.fragment = fragment;
    }

    /**
     * Errors close the progress dialog, and the screen stays open so save can be pressed again.
     */
    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }

    @Override
    public void onNext(Object o) {
        MeetYouProto$UpdateUserInfoResponse response = (MeetYouProto$UpdateUserInfoResponse) o;
        // Any nonzero code does nothing here, so the screen stays open with the same userInfo.
        if (response.code == 0) {
            EventReporter.reportEvent("event_upload_photo_success");
            UserSession.getInstance().setUserInfo(fragment.userInfo);
            fragment.getActivity().finish();
        }
    }
}
