/*
 * Listens to the slide-out animation of ProfilePhotoFragment's photo panel and hides the panel's
 * layout only when the animation ends. The panel stays visible for the whole slide and then leaves
 * the layout.
 */
package com.zenralix.meetyou.module.login.signup.fragment;

import android.view.View;
import android.view.animation.Animation;

final class PanelAnimationListener implements Animation.AnimationListener {

    private ProfilePhotoFragment fragment;

    PanelAnimationListener(ProfilePhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE both removes the panel from the layout and stops it from taking taps until
        // animatePanelIn shows it again.
        fragment.binding.layoutPhotoSelector.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
