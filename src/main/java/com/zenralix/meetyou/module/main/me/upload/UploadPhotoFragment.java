/*
 * Lets the user choose a profile photo, upload it and then save the profile. initViews requests
 * the current user's info, which UserInfoCallback stores in userInfo, and builds the
 * PhotoSelectDialog that onClick shows. onAccept, onReject and the results for request codes 1 and
 * 2 pass the image on through a_3.a, and the result for request code 6709 decodes photoFile,
 * applies rotation, compresses it to JPEG and uploads it through UploadPhotosCallback, which
 * writes the returned URLs into userInfo.tags. Saving sends userInfo through
 * UpdateUserInfoCallback, so it carries the new photo only after that upload has succeeded.
 */
package com.zenralix.meetyou.module.main.me.upload;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.FragmentUploadPhotoBinding;
import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.module.base.MeetUFragment;
import com.zenralix.meetyou.module.callback.ConfirmListener;
import com.zenralix.meetyou.module.main.me.edit.dialog.PhotoSelectDialog;
import com.zenralix.meetyou.module.widget.TitleView;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfo;
import com.zenralix.meetyou.support.rxnet.ApiProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 照片上传页面
 */
public final class UploadPhotoFragment extends MeetUFragment
        implements View.OnClickListener,
        ConfirmListener,
        TitleView.SaveListener {
    /**
     * Built in initViews with this fragment as its listener; it is dismissed in onDestroy.
     */
    private PhotoSelectDialog editPresenter;
    /**
     * Shared between onAccept, the request code 1 and 2 branches and the code 6709 branch, which
     * decodes it. It is null if createImageFile failed.
     */
    private File photoFile;
    /**
     * Stays 0 for gallery picks and comes from the file for the request code 2 path. It is applied
     * to the decoded bitmap before upload.
     */
    private int rotation = 0;

    /**
     * Package-private so that UserInfoCallback and UploadPhotosCallback can update the loading
     * view and the preview.
     */
    FragmentUploadPhotoBinding binding;
    /**
     * Null until UserInfoCallback gets result code 0. UploadPhotosCallback fills its tags, and
     * onSave sends it as it is.
     */
    MeetYouProto$UserInfo userInfo;

    public static UploadPhotoFragment newInstance() {
        return new UploadPhotoFragment();
    }

    @Override
    public void onClick(View v) {
        // The selector area and the preview image both reopen the same dialog.
        if (v == binding.layoutPhotoSelector || v == binding.ivPreview) {
            if (editPresenter != null) {
                editPresenter.show();
            }
        }
    }

    @Override
    protected void initViews() {
        // The profile request is sent only when the session has a user; otherwise userInfo stays
        // null.
        if (UserSession.getInstance().getUserInfo() != null) {
            ApiProvider.requestUserInfo(UserSession.getInstance().getUserInfo().name)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new UserInfoCallback(this));
        }
        editPresenter = new PhotoSelectDialog(this).create(getActivity());
        // Stored in a field because the callbacks reach the preview and the loading view through
        // it.
        binding = (FragmentUploadPhotoBinding) getBinding();
        binding.toolbar.backAndSave();
        binding.toolbar.setTitle(getString(R.string.upload));
        binding.toolbar.setSaveListener(this);
        binding.layoutPhotoSelector.setOnClickListener(this);
        binding.ivPreview.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_upload_photo;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the save listener keeps the toolbar from calling onSave on a destroyed
        // fragment. binding is null if initViews never ran.
        if (binding != null && binding.toolbar != null) {
            binding.toolbar.setSaveListener(null);
        }
        if (editPresenter != null) {
            editPresenter.dismiss();
        }
    }

    /**
     * Sends whatever userInfo holds at this moment. Its photo URLs come only from a successful
     * upload in the code 6709 branch.
     */
    @Override
    public void onSave() {
        //保存用户信息
        ApiProvider.updateUserInfo(userInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new UpdateUserInfoCallback(this,
                        getActivity(),
                        getString(R.string.uploading)));
    }

    @Override
    public void onReject() {
        // Lets the user pick an existing image from any app that serves image content; the choice
        // returns to onActivityResult with request code 1.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, 1);
    }

    @Override
    public void onAccept() {
        // The returned file is kept so that the request code 2 branch can read its rotation.
        photoFile = android.arch.lifecycle.a_2.a_3.a(this);
    }

    /**
     * Creates a temporary JPEG file in the external cache directory, or returns null on failure.
     */
    private File createImageFile() {
        // The timestamp only makes the prefix readable. createTempFile adds its own unique part,
        // so two calls in the same second still get different files.
        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File imageFile = null;
        try {
            // getExternalCacheDir can return null, and createTempFile then falls back to the
            // system temp directory.
            imageFile = File.createTempFile("JPEG_" + timeStamp + '_', ".jpg", getActivity().getExternalCacheDir());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imageFile;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A gallery image resets rotation to 0 and gets a fresh cache file as the target before
        // its URI is passed on.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            rotation = 0;
            photoFile = createImageFile();
            android.arch.lifecycle.a_2.a_3.a(data.getData(), Uri.fromFile(photoFile), this);
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // The same file is both source and target here; nothing happens when photoFile is
            // null.
            if (photoFile != null) {
                rotation = android.arch.lifecycle.a_2.a_3.i(photoFile.getAbsolutePath());
                android.arch.lifecycle.a_2.a_3.a(Uri.fromFile(photoFile), Uri.fromFile(photoFile), this);
            }
        } else if (requestCode == 6709 && resultCode == Activity.RESULT_OK) {
            //上传到服务器，用于裁剪后更新资料页面
            Bitmap bmp = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
            // The rotation comes from whichever branch produced photoFile, so a gallery pick is
            // rotated by 0.
            Bitmap bitmap = android.arch.lifecycle.a_2.a_3.a(rotation, bmp);
            // When a_3.a returns null, nothing is uploaded and no message is shown.
            if (bitmap != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Quality 100 is the maximum for JPEG, and the whole image is held in memory as
                // one byte array.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                byte[] photoBytes = out.toByteArray();

                // This request is subscribed on the io scheduler, while the other requests in this
                // class subscribe on the main thread. The bitmap is handed along so the preview
                // changes only after the server accepts the upload.
                ApiProvider.uploadPhotos(new byte[][]{photoBytes},
                        UserSession.getInstance().getToken())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new UploadPhotosCallback(this,
                                getActivity(),
                                getString(R.string.uploading),
                                bitmap));
            }
        }
    }
}
