/*
 * Shows the user's header card on the profile page: avatar, name, counts, VIP badge and coin
 * entry, or a logged-out placeholder version of it. The view registers itself as the layout's
 * presenter, so taps arrive at its MeActionListener methods. Each of these opens the matching
 * screen when logged in and the login selector, with 2, otherwise. Nothing in this view observes
 * UserSession, so bindData has to be called again whenever the login or VIP state changes.
 */
package com.zenralix.meetyou.module.main.me.item;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import android.arch.lifecycle.a_2;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.zenralix.meetyou.App;
import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.ItemSelfInfoViewBinding;
import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.module.billing.BillingActivity;
import com.zenralix.meetyou.module.login.LoginSelectorActivity;
import com.zenralix.meetyou.module.main.me.MeActionListener;
import com.zenralix.meetyou.module.main.me.edit.EditActivity;
import com.zenralix.meetyou.module.main.me.feature.FeatureMeActivity;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfo;
import com.zenralix.meetyou.track.EventReporter;

/**
 * 用户个人信息视图信息
 */
public class ItemPersonalView extends FrameLayout implements MeActionListener {

    private ItemSelfInfoViewBinding mBinding;

    public ItemPersonalView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_self_info_view, this, true);
        // Makes this view the layout's presenter variable so click bindings in the layout can
        // reach the MeActionListener methods below.
        mBinding.setMePresenter(this);
        a_2.a_3.a(mBinding.rootFrame);
    }

    /**
     * Relies on UserSession returning user info with a non-null tags array whenever isLoggedIn()
     * is true. The like and view counters are filled from userInfo.unit and userInfo.status.
     */
    public void bindData() {
        if (UserSession.getInstance().isLoggedIn()) {
            MeetYouProto$UserInfo userInfo = UserSession.getInstance().getUserInfo();
            mBinding.setUserInfo(userInfo);
            mBinding.coinsText.setVisibility(VISIBLE);
            mBinding.likeCountText.setText(String.valueOf(userInfo.unit));
            mBinding.viewCountText.setText(String.valueOf(userInfo.status));
            mBinding.featureText.setText(getContext().getString(R.string.feature_me));
            // The first tag is passed with avatarUrl to a_2.a_3.a to form the photo URL. With no
            // tags, the default round icon is drawn instead.
            if (userInfo.tags.length > 0) {
                String photoUrl = a_2.a_3.a(userInfo.avatarUrl, userInfo.tags[0]);
                Glide.with(getContext())
                        .load(photoUrl)
                        .placeholder(R.drawable.pic_mepro_nor)
                        .bitmapTransform(new CropCircleTransformation(App.getContext()))
                        .crossFade()
                        .into(mBinding.selfPageIcon);
            } else {
                loadDefaultIcon();
            }

            if (UserSession.getInstance().isVip()) {
                mBinding.vipIcon.setVisibility(VISIBLE);
            } else {
                mBinding.vipIcon.setVisibility(GONE);
            }

        } else {
            // INVISIBLE keeps the VIP badge's space so the layout does not shift, while the coins
            // entry is removed entirely. The feature label becomes the login prompt.
            mBinding.vipIcon.setVisibility(INVISIBLE);
            mBinding.coinsText.setVisibility(GONE);
            mBinding.nameText.setText("");
            mBinding.likeCountText.setText(getContext().getString(R.string.default_count));
            mBinding.viewCountText.setText(getContext().getString(R.string.default_count));
            mBinding.featureText.setText(getContext().getString(R.string.login));

            loadDefaultIcon();
        }
    }

    /**
     * Loads the bundled placeholder with the same circle crop used for real photos, so both states
     * look alike.
     */
    private void loadDefaultIcon() {
        Glide.with(getContext())
                .load(R.drawable.pic_mepro_nor)
                .bitmapTransform(new CropCircleTransformation(App.getContext()))
                .crossFade()
                .into(mBinding.selfPageIcon);
    }

    @Override
    public void getCoins(View view) {
        if (UserSession.getInstance().isLoggedIn()) {
            BillingActivity.start(getContext(), 3);
        } else {
            LoginSelectorActivity.start(getContext(), 2);
        }
    }

    @Override
    public void editBio(View view) {
        if (UserSession.getInstance().isLoggedIn()) {// 进入编辑个人签名界面
            EditActivity.start(getContext());
        } else {// 进入登录界面
            LoginSelectorActivity.start(getContext(), 2);
        }
    }

    @Override
    public void featureMe(View view) {
        if (UserSession.getInstance().isLoggedIn()) {
            FeatureMeActivity.start(getContext(), "mePage");
            // The click is reported only after a logged-in user has been sent to the feature
            // screen.
            EventReporter.getTracker().reportEvent("event_click_self_info_feature");
        } else {
            LoginSelectorActivity.start(getContext(), 2);
        }
    }

    @Override
    public void selfPage(View view) {
        if (UserSession.getInstance().isLoggedIn()) {
            // Casts the context to FragmentActivity, so this view must be created with one.
            // Otherwise the tap throws ClassCastException.
            a_2.a_3.a((FragmentActivity) getContext(), UserSession.getInstance().getUserInfo());
        } else {
            LoginSelectorActivity.start(getContext(), 2);
        }

    }
}
