package com.zenralix.meetyou.module.detail;

import android.support.v4.view.ViewPager;

import com.zenralix.meetyou.support.AppPreferences;

final class PagerChangeListener implements ViewPager.OnPageChangeListener {
    private DetailActivity activity;
    /**
     * Set by onPageSelected and cleared by onPageScrollStateChanged when it receives 0, so the a_3.c call at the idle state
     * happens at most once per page change.
     */
    private boolean userScrolled;

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    PagerChangeListener(DetailActivity detailActivity) {
        this.activity = detailActivity;
        this.userScrolled = false;
    }

    @Override
    public final void onPageSelected(int i) {
        if (!this.userScrolled) {
            this.userScrolled = true;
        }
        // Fade out the swipe guide and remember that it has been seen
        if (this.activity.mBinding.slideGuideLayout.getVisibility() == 0) {
            // The guide fades to alpha 0 but stays VISIBLE. Every later page change therefore runs
            // this again and rewrites the flag.
            this.activity.mBinding.slideGuideLayout.animate().alpha(1.0f).alpha(0.0f).setDuration(500).start();
            AppPreferences.getInstance().putBoolean("is_show_silde_guide", true);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        if (i == 0 && this.userScrolled) {
            this.userScrolled = false;
            android.arch.lifecycle.a_2.a_3.c(this.activity.getApplicationContext(), 6);
        }
    }
}
