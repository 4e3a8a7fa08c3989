/*
 * Renders one option row of the profile page from a ProfileState, binding it as the layout's view
 * model and drawing an unread-count badge. bindData reads the shared UserSession on each call, so
 * the badge reflects the login state and counters at bind time.
 */
package com.zenralix.meetyou.module.main.me.item;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.ItemMeDefaultViewBinding;
import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.module.main.me.state.ProfileState;

/**
 * 点赞、浏览等选项视图
 */
public class ItemDefaultView extends FrameLayout {

    private ItemMeDefaultViewBinding mBinding;

    public ItemDefaultView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Attaching to this frame makes the inflated layout its content, and mBinding is the
        // handle every later bind goes through.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_me_default_view, this, true);
    }

    /**
     * Anything that is not a ProfileState is ignored, and the previous content stays in place. The
     * badge text is capped: a count of 150 shows "99+", a count of 7 shows "7".
     */
    public void bindData(Object data) {
        if (data instanceof ProfileState) {
            ProfileState profileState = (ProfileState) data;
            mBinding.setViewModel(profileState);
            mBinding.itemIcon.setImageResource(profileState.getScore());

            if (UserSession.getInstance().isLoggedIn()) {
                // The row is recognised by comparing its nickname with localized label strings.
                // The liked_me row reads visits and the viewed_me row reads likes, each only when
                // user info is present and the count is above zero.
                if (TextUtils.equals(profileState.getNickname(), getContext().getString(R.string.liked_me)) && UserSession.getInstance().getUserInfo() != null && UserSession.getInstance().getUserInfo().visits > 0) {
                    mBinding.newFocusCount.setVisibility(VISIBLE);
                    mBinding.newFocusCount.setText(UserSession.getInstance().getUserInfo().visits > 99 ? "99+" : String.valueOf(UserSession.getInstance().getUserInfo().visits));
                } else if (TextUtils.equals(profileState.getNickname(), getContext().getString(R.string.viewed_me)) && UserSession.getInstance().getUserInfo() != null && UserSession.getInstance().getUserInfo().likes > 0) {
                    mBinding.newFocusCount.setVisibility(VISIBLE);
                    mBinding.newFocusCount.setText(UserSession.getInstance().getUserInfo().likes > 99 ? "99+" : String.valueOf(UserSession.getInstance().getUserInfo().likes));
                } else if (mBinding.newFocusCount.getVisibility() == VISIBLE) {
                    mBinding.newFocusCount.setVisibility(GONE);
                }
            } else {
                //未登录时，消息数量一律不显示
                mBinding.newFocusCount.setVisibility(GONE);
            }
        }
    }
}
