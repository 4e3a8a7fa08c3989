/*
 * Profile-photo step of sign-up. A bottom panel offers album, camera, remove and cancel. Album
 * picks return as request 1; results for requests 2 and 6709 work on photoFile, with request 6709
 * decoding it, applying the saved rotation, scaling it to the preview and showing it. The chosen
 * bitmap lives in the static selectedBitmap, also filled by AvatarLoadTarget from the Facebook
 * avatar. The toolbar's right image uploads it as JPEG through UploadPhotosCallback, and the right
 * text skips the upload.
 */
package com.zenralix.meetyou.module.login.signup.fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bumptech.glide.Glide;
import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.FragmentSignupProfilesInfoBinding;
import com.zenralix.meetyou.module.login.signup.model.SignupState;
import com.zenralix.meetyou.support.rxnet.ApiProvider;
import com.zenralix.meetyou.track.EventReporter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class ProfilePhotoFragment extends SwitchableFragment implements View.OnClickListener {

    /**
     * Package-private so PanelAnimationListener can hide the panel layout.
     */
    FragmentSignupProfilesInfoBinding binding;

    SignupState signupState;

    /**
     * Set by the take-photo button or by createImageFile on an album result, and read by the
     * request 2 and 6709 results. It is not saved, so a re-created fragment starts with null and
     * ignores those results.
     */
    private File photoFile;

    /**
     * Reset to 0 for album images, read from the file for request 2 results, and applied when
     * request 6709 returns.
     */
    private int rotation;

    /**
     * Static, so it outlives any one fragment instance: a new instance shows it in onCreateView
     * until onDestroy or the remove button clears it.
     */
    private static Bitmap selectedBitmap;

    /**
     * One listener serves every panel button and the shadow. Cancel and the shadow match no case,
     * so they only run the slide-out at the end.
     */
    private View.OnClickListener panelClickListener;

    public ProfilePhotoFragment() {
        this.panelClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_from_album: {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                        // Request code 1 is the one onActivityResult treats as an album pick.
                        startActivityForResult(intent, 1);
                    }
                    break;
                    case R.id.btn_take_photo: {
                        try {
                            // intent takes photo and save to file
                            photoFile = android.arch.lifecycle.a_2.a_3.a(ProfilePhotoFragment.this);
                        } catch (IllegalArgumentException e) {
                        }
                    }
                    break;
                    case R.id.btn_remove: {
                        // remove avatar
                        binding.ivPreview.setImageResource(R.drawable.ic_pro_boy);
                        binding.toolbar.showRightText();
                        binding.btnAddPhoto.setVisibility(View.VISIBLE);
                        // The null check guards against a second recycle; after clearing, a tap on
                        // the preview opens the full picker again.
                        if (selectedBitmap != null && !selectedBitmap.isRecycled()) {
                            selectedBitmap.recycle();
                            selectedBitmap = null;
                        }
                    }
                    break;
                }

                // slide out panel
                Animation slideOutFade = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
                slideOutFade.setDuration(200);
                binding.shadow.startAnimation(slideOutFade);

                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_bottom);
                animation.setDuration(200);
                ((ViewGroup) binding.btnFromAlbum.getParent()).startAnimation(animation);
                // The listener is attached after startAnimation. It still gets onAnimationEnd,
                // because the animation runs on later frames.
                animation.setAnimationListener(new PanelAnimationListener(ProfilePhotoFragment.this));
            }
        };
    }

    public static ProfilePhotoFragment newInstance(SignupState signupState) {
        ProfilePhotoFragment fragment = new ProfilePhotoFragment();
        fragment.signupState = signupState;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // As in the other steps, a re-created fragment has no sign-up state and closes the
        // activity.
        if (signupState == null) {
            getActivity().finish();
            return null;
        } else {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_signup_profiles_info, container, false);
            // The right button (btn_right_text, skip) and the right image (btn_right_image,
            // upload) both go to onClick, which tells them apart by view id.
            binding.toolbar.getRightButton().setOnClickListener(this);
            binding.toolbar.getRightImageView().setOnClickListener(this);

            binding.btnFromAlbum.setOnClickListener(panelClickListener);
            binding.btnTakePhoto.setOnClickListener(panelClickListener);
            binding.btnRemove.setOnClickListener(panelClickListener);
            binding.btnCancel.setOnClickListener(panelClickListener);
            binding.shadow.setOnClickListener(panelClickListener);
            binding.btnAddPhoto.setOnClickListener(this);
            binding.ivPreview.setOnClickListener(this);

            // set default image related with sex
            binding.ivPreview.setImageResource(signupState.userInfo.age == 1 ? R.drawable.ic_pro_boy : R.drawable.ic_pro_girl);

            // use selected bitmap if not null
            if (selectedBitmap != null) {
                showPhoto(selectedBitmap);
            }
            // use facebook photo if no file to upload
            else if (signupState.fbUserInfo != null) {
                // load avatar bitmap from Facebook
                Glide.with(this)
                        .load(signupState.fbUserInfo.getAvatarUrl())
                        .asBitmap()
                        .into(new AvatarLoadTarget(this));
            }
            return binding.getRoot();
        }
    }

    @Override
    public void onDestroy() {
        // The reference is dropped so that the next sign-up starts with no photo; the bitmap is
        // not recycled here.
        selectedBitmap = null;
        super.onDestroy();
    }

    /**
     * All three sources of a photo end here: the avatar target, request 6709 and onCreateView.
     * INVISIBLE hides the add button but keeps its space in the layout.
     */
    void showPhoto(Bitmap bitmap) {
        selectedBitmap = bitmap;
        binding.ivPreview.setImageBitmap(bitmap);
        binding.toolbar.showRightImage();
        binding.btnAddPhoto.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_right_text: {
                // skip to next
                EventReporter.reportEvent("event_sign_up_skip_upload_photo");
                replaceFragment(MoreInfoFragment.newInstance(signupState));
            }
            break;
            case R.id.btn_right_image: {
                // upload photo and go on to more info
                Bitmap bitmap = selectedBitmap;
                if (bitmap != null) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    ApiProvider.uploadPhotos(new byte[][]{stream.toByteArray()}, null)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new UploadPhotosCallback(this, getContext(), getString(R.string.uploading)));
                }
            }
            break;
            case R.id.iv_preview: {
                // With no usable bitmap the full picker opens; otherwise the panel shows only the
                // remove option, hiding album and camera.
                if (selectedBitmap == null || selectedBitmap.isRecycled()) {
                    showPhotoPicker();
                } else {
                    binding.btnFromAlbum.setVisibility(View.GONE);
                    binding.line1.setVisibility(View.GONE);
                    binding.btnTakePhoto.setVisibility(View.GONE);
                    binding.line2.setVisibility(View.VISIBLE);
                    binding.btnRemove.setVisibility(View.VISIBLE);
                    animatePanelIn();
                }
            }
            break;
            case R.id.btn_add_photo: {
                showPhotoPicker();
            }
            break;
            default:
                break;
        }
    }

    /**
     * Shows album and camera and hides remove, the reverse of the preview-tap case.
     */
    private void showPhotoPicker() {
        binding.btnFromAlbum.setVisibility(View.VISIBLE);
        binding.line1.setVisibility(View.VISIBLE);
        binding.btnTakePhoto.setVisibility(View.VISIBLE);
        binding.line2.setVisibility(View.GONE);
        binding.btnRemove.setVisibility(View.GONE);
        animatePanelIn();
    }

    private void animatePanelIn() {
        // The layout must be visible before animating, because PanelAnimationListener sets it GONE
        // at the end of each slide-out.
        binding.layoutPhotoSelector.setVisibility(View.VISIBLE);

        Animation slideInFade = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        slideInFade.setDuration(200);
        binding.shadow.startAnimation(slideInFade);

        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom);
        animation.setDuration(200);
        ((ViewGroup) binding.btnFromAlbum.getParent()).startAnimation(animation);
    }

    /**
     * Creates the destination file for an album pick in the external cache dir. The prefix is
     * JPEG_ plus the current time as yyyyMMdd_HHmmss, and createTempFile adds a unique part before
     * .jpg, so two files made in the same second do not clash. Returns null on IOException.
     */
    private File createImageFile() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File image;
        try {
            image = File.createTempFile(
                    imageFileName,  // prefix
                    ".jpg",         // suffix
                    getContext().getExternalCacheDir()
            );
            return image;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Album images get rotation 0 and a new temp file as destination, with the picked content
        // URI as source.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // take photo from album
            rotation = 0;
            photoFile = createImageFile();
            try {
                android.arch.lifecycle.a_2.a_3.a(data.getData(), Uri.fromFile(photoFile), ProfilePhotoFragment.this);
            } catch (Exception e) {
            }
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // take photo from intent
            if (photoFile != null) {
                rotation = android.arch.lifecycle.a_2.a_3.i(photoFile.getAbsolutePath());
                android.arch.lifecycle.a_2.a_3.a(Uri.fromFile(photoFile), Uri.fromFile(photoFile), ProfilePhotoFragment.this);
            }
        } else if (requestCode == 6709 && resultCode == Activity.RESULT_OK && photoFile != null) {
            // crop photo and show
            Bitmap bitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
            bitmap = android.arch.lifecycle.a_2.a_3.a(rotation, bitmap);
            bitmap = scaleToPreview(bitmap);
            showPhoto(bitmap);
        }
    }

    /**
     * Both sides are scaled down by one factor, so the aspect ratio is kept: 1000x500 in a 300x300
     * view gives 300x150. A preview not yet laid out has size 0, and then the bitmap is returned
     * unscaled.
     */
    final Bitmap scaleToPreview(Bitmap bitmap) {
        int viewWidth = binding.ivPreview.getWidth();
        int viewHeight = binding.ivPreview.getHeight();
        if (viewWidth <= 0 || viewHeight <= 0) {
            return bitmap;
        }
        // Math.min with 1 means a bitmap is never enlarged: 200x100 in a 300x300 view gets scale 1
        // and keeps its size.
        float scale = Math.min(1f, Math.min((float) viewWidth / bitmap.getWidth(), (float) viewHeight / bitmap.getHeight()));
        // The minimum of 1 keeps a thin side from rounding to 0: 3000x2 in 300x300 gives scale
        // 0.1, so 300x0.2, and the height 0 becomes 1.
        int newWidth = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int newHeight = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }
}
