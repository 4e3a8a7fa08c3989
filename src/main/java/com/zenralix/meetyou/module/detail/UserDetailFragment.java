/*
 * Shows one user's profile page inside DetailActivity's pager. initViews starts a user-info
 * request by name and loads the avatar url from the arguments straight away. UserInfoCallback and
 * the like subscriber pass their responses to the base class's handleResponse, and onResponseData
 * handles the USER_INFO and LIKE types they carry. bindUser fills the binding, interest tags and
 * social account rows from mUserInfo. It runs again through onUserChange when the shown user is
 * the logged-in one. The copy callbacks, the like toggle and tag taps all require login and open
 * the login screen otherwise.
 */
package com.zenralix.meetyou.module.detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.Glide;
import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.DetailViewBinding;
import com.zenralix.meetyou.module.base.MeetUFragment;
import com.zenralix.meetyou.module.detail.listener.PageActionListener;
import com.zenralix.meetyou.module.detail.listener.PageRefreshListener;
import com.zenralix.meetyou.module.detail.tagresult.TagResultActivity;
import com.zenralix.meetyou.module.dialog.rating.RatingDialog;
import com.zenralix.meetyou.module.login.LoginSelectorActivity;
import com.zenralix.meetyou.module.account.UserChangeListener;
import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.protocol.MeetYouProto$LikeResponse;
import com.zenralix.meetyou.protocol.MeetYouProto$SocialAccount;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfo;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfoResponse;
import com.zenralix.meetyou.support.rxnet.ApiProvider;
import com.zenralix.meetyou.support.subscriber.BaseSubscriber;
import com.zenralix.meetyou.track.EventReporter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public final class UserDetailFragment extends MeetUFragment implements View.OnClickListener, UserChangeListener, PageActionListener, PageRefreshListener {
    private DetailViewBinding mBinding;
    /**
     * These three are set only in bindUser, so copy taps do nothing before the user info has
     * arrived.
     */
    private MeetYouProto$SocialAccount mInstagramAccount;
    private MeetYouProto$SocialAccount mKikAccount;
    private MeetYouProto$SocialAccount mSnapChatAccount;
    private Subscription mSubscriber;
    private MeetYouProto$UserInfo mUserInfo;
    /**
     * Message text set at the end of bindUser and passed to a_3.h after a successful copy.
     */
    private String toastHint;
    /**
     * Set to false when a photo tap hides the overlay and to true when a tap shows it.
     */
    private boolean toastShouldAppear = true;

    /**
     * userName is the user name that requestUserInfo is called with. imageUrl is an avatar url and may be
     * empty.
     */
    public static UserDetailFragment newInstance(String userName, String imageUrl) {
        // The fragment manager keeps the arguments bundle across recreation, so initViews reads
        // both values from it. EXTRA_USER_ID carries the user name.
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_USER_ID", userName);
        bundle.putString("EXTRA_IMAGE_URL", imageUrl);
        UserDetailFragment userDetailFragment = new UserDetailFragment();
        userDetailFragment.setArguments(bundle);
        return userDetailFragment;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.detail_view;
    }

    @Override
    protected final void initViews() {
        Bundle arguments = getArguments();
        String userName = arguments.getString("EXTRA_USER_ID");
        String imageUrl = arguments.getString("EXTRA_IMAGE_URL");
        this.mBinding = (DetailViewBinding) getBinding();
        this.mBinding.setDetailModel(this);
        this.mBinding.setDetailCallback(this);
        this.mBinding.userIcon.setOnClickListener(this);
        // Results are observed on the main thread. The Subscription is kept so that onDestroyView
        // can cancel a request still pending.
        this.mSubscriber = ApiProvider.requestUserInfo(userName).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new UserInfoCallback(this));
        // Only a fragment showing the logged-in user listens for session changes.
        if (UserSession.getInstance().isLoggedIn() && UserSession.getInstance().getUserInfo() != null && TextUtils.equals(UserSession.getInstance().getUserInfo().name, userName)) {
            UserSession.getInstance().addUserListener(this);
        }
        // An empty url, which DetailActivity passes for users without tags, skips the load.
        // Otherwise the image loads in parallel with the user-info request.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(getContext()).load(imageUrl).priority(Priority.HIGH).crossFade().centerCrop().into(this.mBinding.userIcon);
        }
    }

    @Override
    protected final void onResponseData(MeetUFragment.ResponseType responseType, Object obj) {
        switch (responseType) {
            case USER_INFO:
                this.mUserInfo = ((MeetYouProto$UserInfoResponse) obj).userInfo;
                bindUser();
                return;
            case LIKE:
                // The like state flips only after the server replies. online is negated and unit
                // moves with it: online false with unit 10 becomes online true with unit 11, and a
                // second like reply brings it back to false and 10.
                if (!isDetached()) {
                    this.mUserInfo.online = !this.mUserInfo.online;
                    this.mUserInfo.unit = this.mUserInfo.online ? this.mUserInfo.unit + 1 : this.mUserInfo.unit - 1;
                    this.mBinding.editIcon.setImageResource(this.mUserInfo.online ? R.drawable.ic_detail_like_seletcted : R.drawable.ic_detail_like_nor);
                    this.mBinding.setUserInfo(this.mUserInfo);
                    return;
                }
                break;
        }
    }

    private void bindUser() {
        this.mBinding.setUserInfo(this.mUserInfo);
        // Old tag views are removed first because bindUser runs again on each matching user
        // change.
        this.mBinding.tagLayout.removeAllViews();
        if (this.mUserInfo.interests != null && this.mUserInfo.interests.length > 0) {
            // At most six tags are shown
            for (int i = 0; i < this.mUserInfo.interests.length && i < 6; i++) {
                LinearLayout linearLayout = this.mBinding.tagLayout;
                // Each tag is shown with a leading '#', which onClick strips before opening the
                // tag results.
                String str = "#" + this.mUserInfo.interests[i];
                View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_detail_tag, null, false);
                TextView textView = (TextView) inflate.findViewById(R.id.textView);
                textView.setOnClickListener(this);
                textView.setText(str);
                linearLayout.addView(inflate);
            }
        }
        MeetYouProto$SocialAccount[] socialAccountArr = this.mUserInfo.socialAccounts;
        // With an empty account array, the three fields and rows keep what they held before. On a
        // first bind that means null fields and the layout's default visibility.
        if (socialAccountArr.length > 0) {
            // Each platform's account is picked from the array by a_3.b with its own number, and a
            // missing one hides its row.
            this.mInstagramAccount = android.arch.lifecycle.a_2.a_3.b(1, socialAccountArr);
            this.mKikAccount = android.arch.lifecycle.a_2.a_3.b(4, socialAccountArr);
            this.mSnapChatAccount = android.arch.lifecycle.a_2.a_3.b(2, socialAccountArr);
            this.mBinding.instagramLayout.setVisibility(this.mInstagramAccount == null ? 8 : 0);
            this.mBinding.kikLayout.setVisibility(this.mKikAccount == null ? 8 : 0);
            this.mBinding.snapchatLayout.setVisibility(this.mSnapChatAccount == null ? 8 : 0);
        }
        // age 1 selects the boy icon and every other value the girl icon; the like icon follows
        // online.
        this.mBinding.sexIcon.setImageResource(this.mUserInfo.age == 1 ? R.drawable.ic_detail_boy : R.drawable.ic_detail_girl);
        this.mBinding.editIcon.setImageResource(this.mUserInfo.online ? R.drawable.ic_detail_like_seletcted : R.drawable.ic_detail_like_nor);
        this.toastHint = getContext().getResources().getString(R.string.detail_copy_link);
    }

    /**
     * The refresh, load-more and retry callbacks serve as copy actions for the Snapchat, Kik and
     * Instagram rows respectively.
     */
    @Override
    public final void onRefresh() {
        copyAccount(this.mSnapChatAccount, R.string.snapchat);
    }

    @Override
    public final void onLoadMore() {
        copyAccount(this.mKikAccount, R.string.kik);
    }

    @Override
    public final void onRetry() {
        copyAccount(this.mInstagramAccount, R.string.instagram);
    }

    // Copies the account id to the clipboard; ignored while the overlay is hidden
    private void copyAccount(MeetYouProto$SocialAccount socialAccount, int i) {
        // The checks run in order: overlay shown, then login, then an account present. Only then
        // is the id copied, with the platform's name as the clip label.
        if (this.toastShouldAppear) {
            if (!UserSession.getInstance().isLoggedIn()) {
                startActivity(LoginSelectorActivity.createIntent(getContext()));
            } else if (socialAccount != null) {
                EventReporter.reportClipPlatform(getString(i));
                try {
                    Context context = getContext();
                    String string = getString(i);
                    String str = socialAccount.accountId;
                    ((ClipboardManager) context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(string, str));
                    android.arch.lifecycle.a_2.a_3.h(this.toastHint);
                    // When RatingDialog.tryShowOnClipCount returns false, a_3.c is called with 7
                    // instead. Any exception in this block is caught and the method simply ends.
                    if (!RatingDialog.tryShowOnClipCount(getContext())) {
                        android.arch.lifecycle.a_2.a_3.c(getContext(), 7);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public final void onUpdate() {
        // The guards run in order: login, user info loaded, then not the logged-in user's own
        // profile. The last case passes star_self to a_3.h and sends nothing.
        if (!UserSession.getInstance().isLoggedIn()) {
            startActivity(LoginSelectorActivity.createIntent(getContext()));
        } else if (this.mUserInfo == null) {
            return;
        } else if (UserSession.getInstance().isLoggedIn() && TextUtils.equals(UserSession.getInstance().getUserInfo().name, this.mUserInfo.name)) {
            android.arch.lifecycle.a_2.a_3.h(getString(R.string.star_self));
        } else {
            EventReporter.reportLikePlatform(this.mUserInfo.online ? "unlike" : "like");
            // The request asks for the opposite of the current online value. The local state is
            // not changed here; it is flipped in the LIKE branch of onResponseData.
            ApiProvider.like(!this.mUserInfo.online, this.mUserInfo.name).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber() {
                @Override
                public final void onNext(Object obj) {
                    MeetYouProto$LikeResponse likeResponse = (MeetYouProto$LikeResponse) obj;
                    // A reply that arrives after detach is dropped.
                    if (!UserDetailFragment.this.isDetached()) {
                        UserDetailFragment.this.handleResponse(likeResponse.status, MeetUFragment.ResponseType.LIKE, likeResponse);
                    }
                }
            });
        }
    }

    @Override
    public final void onClick(View view) {
        if (view == this.mBinding.userIcon) {
            // Tapping the photo toggles the info overlay
            if (this.mBinding.contentLayout.getAlpha() == 1.0f) {
                this.toastShouldAppear = false;
                this.mBinding.contentLayout.animate().alpha(1.0f).alpha(0.0f).setDuration(200).start();
                this.mBinding.likeLayout.animate().alpha(1.0f).alpha(0.0f).setDuration(200).start();
                return;
            }
            this.toastShouldAppear = true;
            this.mBinding.contentLayout.animate().alpha(0.0f).alpha(1.0f).setDuration(200).start();
            this.mBinding.likeLayout.animate().alpha(0.0f).alpha(1.0f).setDuration(200).start();
        } else if (!UserSession.getInstance().isLoggedIn()) {
            startActivity(LoginSelectorActivity.createIntent(getContext()));
        } else if (view instanceof TextView) {
            String obj = ((TextView) view).getText().toString();
            EventReporter.reportClickDetailTag(obj);
            TagResultActivity.start(getContext(), obj.substring(1, obj.length()));
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.mSubscriber != null) {
            this.mSubscriber.unsubscribe();
        }
        UserSession.getInstance().removeUserListener(this);
    }

    @Override
    public final void onUserChange() {
        // Rebinds only when the session's user has the same name as the shown one, and then
        // replaces the shown object with the session's.
        if (this.mUserInfo != null && UserSession.getInstance().getUserInfo() != null && TextUtils.equals(this.mUserInfo.name, UserSession.getInstance().getUserInfo().name)) {
            this.mUserInfo = UserSession.getInstance().getUserInfo();
            bindUser();
        }
    }
}
