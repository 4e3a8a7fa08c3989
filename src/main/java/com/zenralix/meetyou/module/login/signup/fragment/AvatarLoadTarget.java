/*
 * Receives the bitmap that Glide loads for ProfilePhotoFragment's Facebook avatar. It scales the
 * bitmap to the preview with the fragment's scaleToPreview and passes the result to showPhoto,
 * which also stores it as the selected bitmap that the upload step sends.
 */
package com.zenralix.meetyou.module.login.signup.fragment;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

final class AvatarLoadTarget extends SimpleTarget<Bitmap> {

    private ProfilePhotoFragment fragment;

    /**
     * The target is created in onCreateView after the binding is set, so the fragment's preview
     * view exists when this callback uses it.
     */
    AvatarLoadTarget(ProfilePhotoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        // Empty bitmaps are skipped. A preview with no size yet gets the avatar unscaled.
        if (resource != null && resource.getWidth() > 0 && resource.getHeight() > 0) {
            // An IllegalArgumentException from scaling or showing is dropped, so the preview keeps
            // whatever it showed before.
            try {
                Bitmap bitmap = fragment.scaleToPreview(resource);
                fragment.showPhoto(bitmap);
            } catch (IllegalArgumentException e) {
            }
        }
    }
}
