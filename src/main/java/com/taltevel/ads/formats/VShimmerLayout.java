package com.taltevel.ads.formats;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame around an ad's call-to-action button, which can flash to draw the eye.
 */
public class VShimmerLayout extends FrameLayout {
    public VShimmerLayout(Context context) {
        super(context);
    }

    public VShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** After intervalMs, fades out and back in over durationMs, and keeps doing so. */
    public void flash(long intervalMs, long durationMs) {
        if (durationMs > 0) {
            ObjectAnimator flash = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.4f, 1f);
            flash.setDuration(durationMs);
            flash.setStartDelay(intervalMs);
            flash.setRepeatCount(ValueAnimator.INFINITE);
            flash.start();
        }
    }
}
