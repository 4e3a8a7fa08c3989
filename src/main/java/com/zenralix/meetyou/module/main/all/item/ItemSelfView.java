/*
 * A list item for the signed-in user's own profile card, sized to the same height as the other
 * grid items through ItemSizeUtil. It sets itself as the binding's presenter so that the layout's
 * click bindings reach featureMe, login and selfPage. bindData reads everything from the
 * UserSession singleton: it always passes the user info to the binding, but fills the text, badges
 * and photo only when the user is logged in. The click handlers report an event, then open another
 * screen.
 */
package com.zenralix.meetyou.module.main.all.item;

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
import com.zenralix.meetyou.databinding.ItemSelfViewBinding;
import com.zenralix.meetyou.module.detail.DetailActivity;
import com.zenralix.meetyou.module.login.LoginSelectorActivity;
import com.zenralix.meetyou.module.main.all.callbacks.ProfileListener;
import com.zenralix.meetyou.module.main.me.feature.FeatureMeActivity;
import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfo;
import com.zenralix.meetyou.track.EventReporter;
import com.zenralix.meetyou.support.ItemSizeUtil;

import java.util.ArrayList;

public class ItemSelfView extends FrameLayout implements ProfileListener {
    private ItemSelfViewBinding mBinding;

    public ItemSelfView(Context context) {
        super(context);
        init();
    }

    protected void init() {
        ItemSizeUtil.getInstance();
        int height = ItemSizeUtil.getItemHeight();
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_self_view, this, true);
        // Registers this view as the click target for the ProfileListener methods wired in
        // item_self_view.
        mBinding.setPresenter(this);
    }

    public void bindData() {
        // Set even when logged out, so the layout's own bindings always see the session's current
        // user info.
        mBinding.setUserInfo(UserSession.getInstance().getUserInfo());

        if (UserSession.getInstance().isLoggedIn()) {
            mBinding.ageText.setText(String.valueOf(UserSession.getInstance().getUserInfo().height));
            // The two badges use separate checks: the VIP icon follows isVip(), while the feature
            // icon shows for any vipLevel above 0.
            mBinding.vipIcon.setVisibility(UserSession.getInstance().isVip() ? VISIBLE : GONE);
            mBinding.featureIcon.setVisibility(UserSession.getInstance().getUserInfo().vipLevel>0 ? VISIBLE: GONE);

            // With at least one tag, avatarUrl and the first tag are passed to a_2.a_3.a, and the
            // result is loaded with a placeholder shown meanwhile.
            if (UserSession.getInstance().getUserInfo().tags.length > 0) {
                Glide.with(getContext())
                        .load(a_2.a_3.a(UserSession.getInstance().getUserInfo().avatarUrl, UserSession.getInstance().getUserInfo().tags[0]))
                        .placeholder(R.drawable.pic_home_pro_nor).crossFade()
                        .into(mBinding.selfPageIcon);
            } else {
                // With no tags, a built-in picture is chosen, the girl one for age == 2 and the
                // boy one otherwise. Glide is bound to the application here, not to the view's
                // context.
                Glide.with(App.getInstance())
                        .load(UserSession.getInstance().getUserInfo().age == 2 ? R.drawable.ic_homepro_girl : R.drawable.ic_homepro_boy)
                        .crossFade()
                        .into(mBinding.selfPageIcon);
            }
        }
    }

    @Override
    public void featureMe(View v) {
        EventReporter.reportEvent("event_click_home_feature");
        FeatureMeActivity.start(getContext(), "allPage");
    }

    @Override
    public void login(View v) {
        EventReporter.reportEvent("event_click_add_profile");
        // Passes 1 to the login screen; the Me menu passes 2 to the same call.
        LoginSelectorActivity.start(getContext(), 1);
    }

    @Override
    public void selfPage(View v) {
        ArrayList<MeetYouProto$UserInfo> userInfos = new ArrayList<>();
        userInfos.add(UserSession.getInstance().getUserInfo());
        // Opens the detail screen on a one-item list at index 0; the cast requires the view to sit
        // in a FragmentActivity.
        DetailActivity.start((FragmentActivity) getContext(), 0, userInfos);
    }
}
