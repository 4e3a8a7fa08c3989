/*
 * Handles the reply to the profile-photo upload. Code 0 stores the returned photo URLs in the
 * sign-up user info and moves on to MoreInfoFragment with the same state. Codes 1, -1 and -2 all
 * show the same upload-failure toast, and any other code leaves the user on the photo step with no
 * message.
 */
package com.zenralix.meetyou.module.login.signup.fragment;

import android.content.Context;
import android.widget.Toast;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.protocol.MeetYouProto$UploadPhotosResponse;
import com.zenralix.meetyou.support.subscriber.ProgressSubscriber;

final class UploadPhotosCallback extends ProgressSubscriber {

    private ProfilePhotoFragment fragment;

    UploadPhotosCallback(ProfilePhotoFragment fragment, Context context, String hintMsg) {
        super(context, hintMsg);
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object o) {
        MeetYouProto$UploadPhotosResponse response = (MeetYouProto$UploadPhotosResponse) o;
        if (response.code == 0) {
            // The URLs are written into the shared state before the next fragment is created, so
            // that step receives them.
            fragment.signupState.userInfo.tags = response.photoUrls;
            fragment.replaceFragment(MoreInfoFragment.newInstance(fragment.signupState));
        } else if (response.code == 1) {
            Toast.makeText(fragment.getContext(), R.string.fail_to_upload, Toast.LENGTH_SHORT).show();
        } else if (response.code == -1) {
            Toast.makeText(fragment.getContext(), R.string.fail_to_upload, Toast.LENGTH_SHORT).show();
        } else if (response.code == -2) {
            Toast.makeText(fragment.getContext(), R.string.fail_to_upload, Toast.LENGTH_SHORT).show();
        }
    }
}
