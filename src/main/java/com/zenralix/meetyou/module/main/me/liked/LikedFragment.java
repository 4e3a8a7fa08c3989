/*
 * Loads, pages and shows the users who liked the current user, and gates opening each profile
 * behind VIP status, per-user verification or an unlock dialog. Requests go through ApiProvider
 * for this.page, and responses come back via handleResponse into onResponseData. There the adapter
 * data is appended or replaced depending on loadAction. selectedUser carries the tapped user from
 * onItemClick into the unlock callbacks, and onResume rebinds the list so changes to verified or
 * VIP state show up.
 */
package com.zenralix.meetyou.module.main.me.liked;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.FragmentLikedBinding;
import com.zenralix.meetyou.module.account.PermitChecker;
import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.module.base.MeetUFragment;
import com.zenralix.meetyou.module.base.RecycleViewFragment;
import com.zenralix.meetyou.module.dialog.rating.RatingDialog;
import com.zenralix.meetyou.module.unlock.UnlockDialog;
import com.zenralix.meetyou.module.unlock.UnlockListener;
import com.zenralix.meetyou.module.login.LoginSelectorActivity;
import com.zenralix.meetyou.module.main.all.item.ItemFootView;
import com.zenralix.meetyou.module.main.me.ClickableItemHolder;
import com.zenralix.meetyou.module.main.me.feature.VipActivity;
import com.zenralix.meetyou.module.main.search.popular.PopularResultFootView;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfo;
import com.zenralix.meetyou.protocol.MeetYouProto$UserListResponse;
import com.zenralix.meetyou.support.kit.RVExtension;
import com.zenralix.meetyou.support.rxnet.ApiProvider;
import com.zenralix.meetyou.support.subscriber.BaseSubscriber;
import com.zenralix.meetyou.track.EventReporter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public final class LikedFragment extends RecycleViewFragment implements UnlockListener, ClickableItemHolder.OnItemClickListener {

    private LikedAdapter likedAdapter;

    private UnlockDialog unlockDialog;

    /**
     * Held so that a request still in flight can be cancelled in onDestroy.
     */
    private Subscription requestSubscription;

    /**
     * Set on every logged-in tap. onCancel reads it, so it must be set before the dialog's
     * callbacks run.
     */
    private MeetYouProto$UserInfo selectedUser;

    @Override
    protected final void onResponseData(MeetUFragment.ResponseType responseType, Object data) {

        MeetYouProto$UserListResponse response = (MeetYouProto$UserListResponse) data;
        // Arrays.asList gives a fixed-size view of the array, so it is copied into an ArrayList
        // that the adapter can keep and grow.
        List<MeetYouProto$UserInfo> userList = new ArrayList<MeetYouProto$UserInfo>(Arrays.asList(response.users));

        switch (loadAction) {
        case MORE:
            likedAdapter.addData(userList);
            loadFinished(userList.size());
            break;
        case REFRESH:
            likedAdapter.setData(userList);
            handleResult(userList.size());
            break;
        default:
            break;
        }
        // Called for every load action with the number of users received, after the adapter has
        // been updated.
        increasePage(userList.size());
    }

    public static Fragment newInstance(Bundle bundle) {
        LikedFragment fragment = new LikedFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected final void initViews() {
        EventReporter.reportEvent("event_liked_page_show");

        FragmentLikedBinding dataBinding = (FragmentLikedBinding) getBinding();
        dataBinding.toolbar.justBack();
        dataBinding.toolbar.setTitle(getString(R.string.who_liked_me));

        // This fragment is handed to the dialog as its UnlockListener, and the dialog is created
        // once here with code 3.
        unlockDialog = new UnlockDialog(this).create(getActivity(), 3);

        bindLoadingView(dataBinding.loadView);

        buildUserListFilter(6, null);

        setupRecyclerView(dataBinding.recycleView);

        loadUserList();

        // Opening the list clears the visits counter. ItemDefaultView badges its liked_me row from
        // that counter, so the badge hides on its next bind.
        if (UserSession.getInstance().getUserInfo() != null) {
            UserSession.getInstance().getUserInfo().visits = 0;
        }
    }

    @Override
    protected final RVExtension.BaseAdapter createAdapter() {
        likedAdapter = new LikedAdapter(this);
        return likedAdapter;
    }

    @Override
    protected final int getSpanSize(int position) {
        // Items of view type -3 span three columns, and every other item spans one.
        return likedAdapter.getItemViewType(position) == -3 ? 3 : 1;
    }

    @Override
    public final ItemFootView createFootView() {
        return new PopularResultFootView(getContext());
    }

    @Override
    protected final void loadData() {
        loadUserList();
    }

    @Override
    protected final void loadMoreData() {
        loadUserList();
    }

    private void loadUserList() {
        final LikedFragment fragment = this;
        // Both observeOn and subscribeOn target the main thread. onNext forwards the response and
        // its result code to handleResponse, and onError reports with a null response type.
        requestSubscription =
                ApiProvider.requestUserList(this.page, buildUserListFilter(6, null))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber() {
                            @Override
                            public final void onNext(Object data) {
                                MeetYouProto$UserListResponse userListResponse = (MeetYouProto$UserListResponse) data;
                                fragment.handleResponse(userListResponse.resultCode,
                                        MeetUFragment.ResponseType.USER_LIST_ALL, userListResponse);
                            }

                            @Override
                            public final void onError(Throwable e) {
                                fragment.onResponseError((MeetUFragment.ResponseType) null);
                            }
                        });
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_liked;
    }

    @Override
    public final void onItemClick(int position) {
        if (!UserSession.getInstance().isLoggedIn()) {
            startActivity(LoginSelectorActivity.createIntent(getContext()));
        } else {
            selectedUser = likedAdapter.getItem(position);
            // Profiles open straight away for VIP viewers or verified users. Anyone else gets the
            // unlock dialog, whose outcome is handled in onCancel and onUnlock.
            if (!(UserSession.getInstance().isVip() || selectedUser.verified)) {
                unlockDialog.show();
                EventReporter.reportEvent("event_liked_unlock_dialog_show");
            } else {
                android.arch.lifecycle.a_2.a_3.a(getActivity(), selectedUser);
            }
        }
    }

    @Override
    public final void onCancel() {
        final LikedFragment fragment = this;

        // Runs the permit check with code 3 for selectedUser. On grant, the user is marked
        // verified in place, so after the next rebind their row shows unblurred with no lock icon,
        // and later taps skip the dialog.
        PermitChecker.checkPermit(getActivity(), 3 , selectedUser, new PermitChecker.PermitCallback() {
            @Override
            public final void onGranted() {
                //解锁成功
                fragment.selectedUser.verified = true;
                android.arch.lifecycle.a_2.a_3.a(fragment.getActivity(), fragment.selectedUser);
                EventReporter.reportCoinsEvent("event_liked_unlock_success");
                RatingDialog.tryShowOnUnlockCount(fragment.getContext());
            }

            @Override
            public final void onDenied() {
                android.arch.lifecycle.a_2.a_3.k();
                EventReporter.reportEvent("event_liked_unlock_failed");
            }
        });
    }

    @Override
    public final void onUnlock() {
        // The callback can arrive after the fragment has lost its activity, so VipActivity is
        // started only while one is attached.
        if (!isDetached() && getActivity() != null) {
            VipActivity.start(getActivity(), "liked");
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (likedAdapter != null) {
            // Rebinds all rows so that VIP status or verified flags changed while away are
            // reflected in blur and lock icons.
            likedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels a pending request so its callbacks do not reach a destroyed fragment. The unlock
        // dialog is detached as well.
        if (requestSubscription != null && !requestSubscription.isUnsubscribed()) {
            requestSubscription.unsubscribe();
        }

        if (unlockDialog != null) {
            unlockDialog.detach();
        }
    }
}
