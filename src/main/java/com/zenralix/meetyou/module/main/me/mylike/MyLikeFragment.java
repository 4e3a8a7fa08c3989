/*
 * Shows the signed-in user's liked users as a paged grid and controls who may open a profile.
 * initViews builds filter 4, sets up the list and loads the first page through ApiProvider. Each
 * response passes through handleResponse into onResponseData, which replaces or appends rows on
 * likeAdapter according to loadAction and advances the page. Opening a profile needs a login, then
 * VIP status or a verified user. Otherwise the unlock dialog calls back into onCancel, which asks
 * PermitChecker, or into onUnlock, which opens the VIP page.
 */
package com.zenralix.meetyou.module.main.me.mylike;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.FragmentLikedBinding;
import com.zenralix.meetyou.module.account.PermitChecker;
import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.module.base.MeetUFragment;
import com.zenralix.meetyou.module.base.RecycleViewFragment;
import com.zenralix.meetyou.module.unlock.UnlockDialog;
import com.zenralix.meetyou.module.unlock.UnlockListener;
import com.zenralix.meetyou.module.login.LoginSelectorActivity;
import com.zenralix.meetyou.module.main.all.item.ItemFootView;
import com.zenralix.meetyou.module.main.me.ClickableItemHolder;
import com.zenralix.meetyou.module.main.me.feature.VipActivity;
import com.zenralix.meetyou.module.main.search.popular.PopularResultFootView;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfo;
import com.zenralix.meetyou.protocol.MeetYouProto$UserListResponse;
import com.zenralix.meetyou.support.kit.RVExtension.BaseAdapter;
import com.zenralix.meetyou.support.rxnet.ApiProvider;
import com.zenralix.meetyou.support.subscriber.BaseSubscriber;
import com.zenralix.meetyou.track.EventReporter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The Fragment which shows current user's liked user list
 */

public final class MyLikeFragment extends RecycleViewFragment implements UnlockListener, ClickableItemHolder.OnItemClickListener {

    /**
     * Assigned only in createAdapter, which must run before any response or click touches this
     * field.
     */
    private LikedUserAdapter likeAdapter;

    private Subscription subscription;
    private UnlockDialog unlockDialog;

    /**
     * Remembers the last clicked user so the unlock dialog callbacks know which profile to open.
     */
    private MeetYouProto$UserInfo selectedUser;

    @Override
    protected final void onResponseData(MeetUFragment.ResponseType responseType, Object message) {
        MeetYouProto$UserListResponse response = (MeetYouProto$UserListResponse) message;
        // Wrapped in an ArrayList because Arrays.asList alone is fixed-size. An empty users array
        // yields an empty list.
        List<MeetYouProto$UserInfo> userList = new ArrayList<>(Arrays.asList(response.users));
        // REFRESH replaces the adapter data, while MORE appends after the rows already shown.
        switch (loadAction) {
            case REFRESH:
                likeAdapter.setData(userList);
                handleResult(userList.size());
                break;
            case MORE:
                likeAdapter.addData(userList);
                loadFinished(userList.size());
                break;
        }
        // Called after either branch with the count just received. The resulting page value is
        // what loadUsers sends with the next request.
        increasePage(userList.size());
    }

    public static Fragment newInstance(Bundle bundle) {
        MyLikeFragment fragment = new MyLikeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected final void initViews() {
        EventReporter.reportEvent("event_my_liked_page_show");
        FragmentLikedBinding binding = (FragmentLikedBinding) getBinding();
        binding.toolbar.justBack();
        binding.toolbar.setTitle(getString(R.string.my_like));
        unlockDialog = new UnlockDialog(this).create(getActivity(), 2);
        bindLoadingView(binding.loadView);
        // Must run before loadUsers, which sends userListFilter with the request.
        buildUserListFilter(4, null);
        setupRecyclerView(binding.recycleView);

        loadUsers();
    }

    @Override
    public final ItemFootView createFootView() {
        return new PopularResultFootView(getContext());
    }

    @Override
    protected final BaseAdapter createAdapter() {
        likeAdapter = new LikedUserAdapter(this);
        return likeAdapter;
    }

    @Override
    protected final int getSpanSize(int position) {
        int type = likeAdapter.getItemViewType(position);
        // view type -3 takes the whole row of 3 spans
        return type == -3 ? 3 : 1;
    }

    @Override
    protected final void loadData() {
        // Refresh and load-more share one request, and onResponseData tells them apart by
        // loadAction.
        loadUsers();
    }

    @Override
    protected final void loadMoreData() {
        loadUsers();
    }

    private void loadUsers() {
        // Kept so onDestroy can cancel a request still in flight. A newer call overwrites the
        // reference.
        subscription = ApiProvider.requestUserList(page, userListFilter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber() {
                    @Override
                    public final void onNext(Object o) {
                        MeetYouProto$UserListResponse response = (MeetYouProto$UserListResponse) o;
                        handleResponse(response.resultCode, MeetUFragment.ResponseType.USER_LIST_ALL, response);
                    }

                    @Override
                    public final void onError(Throwable e) {
                        // A failed request has no response object, so null is passed.
                        onResponseError(null);
                    }
                });
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_liked;
    }

    @Override
    public final void onItemClick(int position) {
        // A logged-out user is sent to login without selectedUser being recorded.
        if (!UserSession.getInstance().isLoggedIn()) {
            startActivity(LoginSelectorActivity.createIntent(getContext()));
        } else {
            selectedUser = likeAdapter.getItem(position);
            // VIP accounts and users already marked verified open directly through a_3.a. All
            // others see the unlock dialog.
            if (UserSession.getInstance().isVip() || selectedUser.verified) {
                android.arch.lifecycle.a_2.a_3.a(getActivity(), selectedUser);
            } else {
                unlockDialog.show();
                EventReporter.reportEvent("event_my_liked_unlock_dialog_show");
            }
        }
    }

    @Override
    public final void onCancel() {
        // Permit type 3 is checked for selectedUser. On grant the user is marked verified, so a
        // later click on the same record skips the dialog.
        PermitChecker.checkPermit(getActivity(), 3, selectedUser, new PermitChecker.PermitCallback() {
            @Override
            public final void onGranted() {
                selectedUser.verified = true;
                android.arch.lifecycle.a_2.a_3.a(getActivity(), selectedUser);
                EventReporter.reportCoinsEvent("event_liked_unlock_success");
            }

            @Override
            public final void onDenied() {
                android.arch.lifecycle.a_2.a_3.k();
                EventReporter.reportEvent("event_my_liked_unlock_failed");
            }
        });
    }

    @Override
    public final void onUnlock() {
        // The dialog can call back after the fragment has left its activity, so the VIP page only
        // starts while an activity is still attached.
        if (!isDetached() && getActivity() != null) {
            VipActivity.start(getActivity(), "like");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops a pending list request from delivering its callbacks to a destroyed
        // fragment.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (unlockDialog!= null) {
            unlockDialog.detach();
        }
    }
}
