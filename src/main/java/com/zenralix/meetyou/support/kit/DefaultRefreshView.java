/*
 * Provides a pull-to-refresh header that inflates its layout through data binding and spins the
 * refreshImage view in a continuous one-second turn. Each constructor runs init, so the animator
 * exists before any callback arrives. The spin starts on onPullDowning and is cancelled on
 * onPullHided, while the other IPullRefreshView callbacks do nothing.
 */
package com.zenralix.meetyou.support.kit;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.DefaultRefreshViewBinding;

public class DefaultRefreshView extends LinearLayout implements IPullRefreshView {
    private ObjectAnimator animator;
    private DefaultRefreshViewBinding mBinding;

    public DefaultRefreshView(final Context context) {
        super(context);
        init();
    }

    public DefaultRefreshView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DefaultRefreshView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        // Passing true attaches the inflated layout directly to this LinearLayout.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.default_refresh_view, this, true);
        animator = ObjectAnimator.ofFloat(mBinding.refreshImage, "rotation", 0, 360);
        // Linear timing keeps the rotation speed constant, so the repeats join at 0/360 degrees
        // without a visible pause.
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setDuration(1000);
    }

    @Override public void onPullRefresh() {
    }

    @Override public void onPullFreeHand() {

    }

    @Override public void onPullDowning() {
        if(animator != null) {
            animator.start();
        }
    }

    @Override public void onPullProgress(final float state, final float value) {

    }

    @Override public void onPullHided() {
        if(animator != null) {
            // cancel stops the spin at its current angle instead of snapping the image back to 0
            // or 360.
            animator.cancel();
        }
    }

    @Override public void onPullFinished() {

    }
}
