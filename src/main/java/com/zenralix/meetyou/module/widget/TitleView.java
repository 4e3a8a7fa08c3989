/*
 * A shared page header inflated from layout_title. Callers show the title with setTitle() and
 * choose the buttons with justBack(), backAndCoins() or backAndSave(). Each of these makes its
 * buttons visible and routes their clicks to onClick(). Back finishes the host activity, the coin
 * count opens billing, and save calls the SaveListener when one is set.
 */
package com.zenralix.meetyou.module.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.LayoutTitleBinding;
import com.zenralix.meetyou.module.base.MeetYouActivity;
import com.zenralix.meetyou.module.billing.BillingActivity;

/**
 * 页面上一般都有相同的标题头，统一管理
 *
 */

public class TitleView extends LinearLayout implements View.OnClickListener {
    /**
     * Set through setSaveListener(); a save click with no listener set is ignored.
     */
    public interface SaveListener {
        public void onSave();
    }

    private LayoutTitleBinding mBinding;

    private SaveListener mSaveListener;

    public TitleView(Context context) {
        super(context);
        init();
    }

    public void setSaveListener(SaveListener mSaveListener) {
        this.mSaveListener = mSaveListener;
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout. layout_title, this, true);
        android.arch.lifecycle.a_2.a_3.a(mBinding.getRoot());
    }

    /**
     * The title only becomes visible here; until then it keeps the visibility the layout gives it.
     */
    public void setTitle(String title) {
        mBinding.titleText.setText(title);
        mBinding.titleText.setVisibility(VISIBLE);
    }

    public void justBack() {
        mBinding.btnBack.setVisibility(VISIBLE);
        mBinding.btnBack.setOnClickListener(this);
    }

    /**
     * Also makes the coin count clickable, which opens BillingActivity.
     */
    public void backAndCoins() {
        mBinding.btnBack.setVisibility(VISIBLE);
        mBinding.countText.setVisibility(VISIBLE);
        mBinding.btnBack.setOnClickListener(this);
        mBinding.countText.setOnClickListener(this);
    }

    public void backAndSave() {
        mBinding.btnBack.setVisibility(VISIBLE);
        mBinding.btnSave.setVisibility(VISIBLE);
        mBinding.btnBack.setOnClickListener(this);
        mBinding.btnSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The host context must be a MeetYouActivity, because back casts getContext() to it before
        // finishing.
        if (mBinding.btnBack == v) {
            ((MeetYouActivity) getContext()).finish();
        } else if (mBinding.countText == v) {
            BillingActivity.start(getContext(), 0);
        } else if (mBinding.btnSave == v && mSaveListener != null) {
            mSaveListener.onSave();
        }
    }
}
