/*
 * Shows a dialog holding the loading layout on a transparent window and spins its iv_loading view
 * while open. show() builds a fresh rotation animator on every call and cancels the previous one;
 * dismiss() stops the animator and hides the dialog.
 */
package com.zenralix.meetyou.module.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.util.Property;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.zenralix.meetyou.R;

/**
 * 等待的动画
 *
 */
public final class LoadingDialog {
    private final AlertDialog dialog;
    private final View contentView;
    private Animator animator;

    public LoadingDialog(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        dialog = new AlertDialog.Builder(context).setView(contentView).create();
        // Transparent window background, so only the inflated layout is visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public final void show() {
        // One full turn from 0 to 360 degrees every 700 ms, restarting without end at a steady
        // speed through the linear interpolator.
        final ObjectAnimator rotation = ObjectAnimator.ofFloat(contentView.findViewById(R.id.iv_loading), new Property<View, Float>(Float.class, "rotation") {
            @Override
            public Float get(View object) {
                return object.getRotation();
            }

            @Override
            public void set(View object, Float value) {
                object.setRotation(value);
            }
        }, 0F, 360F);
        rotation.setDuration(700);
        rotation.setRepeatMode(ValueAnimator.RESTART);
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.setInterpolator(new LinearInterpolator());
        // Cancels an animator left from an earlier show() so two animators never drive the same
        // view.
        if (animator != null) {
            animator.cancel();
        }
        rotation.start();
        this.animator = rotation;
        dialog.show();
    }

    public final void dismiss() {
        if (animator != null) {
            animator.cancel();
        }
        dialog.dismiss();
    }
}
