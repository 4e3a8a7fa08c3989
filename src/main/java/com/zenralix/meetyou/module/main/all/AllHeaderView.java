/*
 * Header bar for the main list. It inflates its layout into itself, sets itself as the binding's
 * presenter, and shows the coin display only while a user is logged in. A coins click opens
 * billing when logged in and login selection otherwise, and the filter click opens the filter
 * screen. destroy clears the presenter from the binding.
 */
package com.zenralix.meetyou.module.main.all;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.HomeHeaderViewBinding;
import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.module.billing.BillingActivity;
import com.zenralix.meetyou.module.filter.FilterActivity;
import com.zenralix.meetyou.module.login.LoginSelectorActivity;
import com.zenralix.meetyou.module.main.all.callbacks.HeaderListener;

public class AllHeaderView extends FrameLayout implements HeaderListener {
    private static final String TAG = AllHeaderView.class.getSimpleName();
    private HomeHeaderViewBinding mBinding;

    public AllHeaderView(Context context) {
        super(context);
        init();
    }

    public AllHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AllHeaderView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // With attachToRoot set to true, the inflated layout is added as a child of this
        // FrameLayout.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout
                .home_header_view, this, true);
        mBinding.setPresenter(this);
    }

    public void setTitle(String text) {
        // Refreshes the login-dependent part each time the title is set.
        notifyUi();
        mBinding.title.setText(text);
    }

    @Override
    public void getCoins(View view) {
        if (UserSession.getInstance().isLoggedIn()) {
            BillingActivity.start(getContext(), 1);
        } else {
            getContext().startActivity(LoginSelectorActivity.createIntent(getContext()));
        }
    }

    @Override
    public void startFilter(View view) {
        FilterActivity.start(getContext());
    }

    public void notifyUi() {
        if (UserSession.getInstance().isLoggedIn()) {
            mBinding.coinsView.setVisibility(VISIBLE);
            mBinding.setUserInfo(UserSession.getInstance().getUserInfo());
        } else {
            // When logged out only the visibility changes, and user info set earlier stays in the
            // binding.
            mBinding.coinsView.setVisibility(GONE);
        }
    }


    public void destroy() {
        if (mBinding != null) {
            mBinding.setPresenter(null);
        }
    }
}
