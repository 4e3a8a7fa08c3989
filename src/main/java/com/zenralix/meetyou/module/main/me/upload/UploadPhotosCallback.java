/*
 * Handles the server's reply to a single-photo upload. On code 0 it replaces the fragment's
 * userInfo.tags with the returned photoUrls, if userInfo is loaded, and shows the uploaded bitmap
 * in the preview. Codes -1 and -2 show the same fail_to_upload toast, and any other code changes
 * nothing.
 */
package com.zenralix.meetyou.module.main.me.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.protocol.MeetYouProto$UploadPhotosResponse;
import com.zenralix.meetyou.support.subscriber.ProgressSubscriber;

final class UploadPhotosCallback extends ProgressSubscriber {
    private UploadPhotoFragment fragment;
    private Bitmap bitmap;

    UploadPhotosCallback(UploadPhotoFragment fragment, Context context, String message, Bitmap resized) {
        super(context, message);
        this.fragment = fragment;
        this.bitmap = resized;
    }

    @Override
    public void onNext(Object o) {
        MeetYouProto$UploadPhotosResponse response = (MeetYouProto$UploadPhotosResponse) o;
        if (response.code == 0) {
            // userInfo is still null if the profile request has not succeeded. The preview updates
            // anyway, but a later save would not carry these URLs.
            if (fragment.userInfo != null) {
                fragment.userInfo.tags = response.photoUrls;
            }
            fragment.binding.ivPreview.setImageBitmap(bitmap);
        } else if (response.code == 1) {
        } else if (response.code == -1) {
            Toast.makeText(fragment.getActivity(), R.string.fail_to_upload, Toast.LENGTH_SHORT).show();
        } else if (response.code == -2) {
            Toast.makeText(fragment.getActivity(), R.string.fail_to_upload, Toast.LENGTH_SHORT).show();
        }
    }
}
