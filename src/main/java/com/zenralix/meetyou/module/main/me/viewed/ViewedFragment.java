/*
 * Shows the paged list of users who viewed the current user and controls what a click on one of
 * them does. The paging hooks loadData and loadMoreData both call loadUsers with the current page
 * and the filter built in initViews, and replies are passed to handleResponse. onResponseData
 * receives the list and replaces or appends adapter data according to loadAction, then advances
 * the page. A click passes the user straight to a_3.a for VIP sessions or verified users;
 * otherwise it shows UnlockDialog. Its onCancel runs PermitChecker and, on grant, marks the user
 * verified before the same call, while onUnlock opens VipActivity.
 */
package com.zenralix.meetyou.module.main.me.viewed;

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

public final class ViewedFragment extends RecycleViewFragment implements UnlockListener,
        ClickableItemHolder.OnItemClickListener {

    /**
     * Set only in createAdapter; onResume null-checks it and the other methods use it directly.
     */
    private ViewedAdapter adapter;
    private UnlockDialog unlockDialog;
    /**
     * Each loadUsers call overwrites this, so onDestroy can cancel only the latest request.
     */
    private Subscription subscription;
    /**
     * onItemClick sets this just before showing the dialog, and the PermitChecker callbacks in
     * onCancel act on it.
     */
    private MeetYouProto$UserInfo selectedUser;

    // 收到查看列表的回复
    @Override
    protected void onResponseData(MeetUFragment.ResponseType responseType, Object data) {
        MeetYouProto$UserListResponse userListResponse = (MeetYouProto$UserListResponse) data;
        // Arrays.asList gives a fixed-size list backed by the array; the copy is an independent
        // list that can be resized.
        List<MeetYouProto$UserInfo> users = new ArrayList<>(Arrays.asList(userListResponse.users));
        // Any other action adds no rows, but increasePage below still runs with the count. An
        // empty page passes 0.
        switch (loadAction) {
            case REFRESH:
                adapter.setData(users);
                handleResult(users.size());
                break;
            case MORE:
                adapter.addData(users);
                loadFinished(users.size());
                break;
            default:
        }
        increasePage(users.size());
    }

    public static Fragment newInstance(Bundle arguments) {
        ViewedFragment fragment = new ViewedFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void initViews() {
        EventReporter.reportEvent("event_viewed_page_show");
        FragmentLikedBinding binding = (FragmentLikedBinding) getBinding();
        binding.toolbar.justBack();
        binding.toolbar.setTitle(getString(R.string.viewed_me));
        // The same 4 is passed to PermitChecker.checkPermit in onCancel.
        unlockDialog = new UnlockDialog(this).create(getActivity(), 4);
        bindLoadingView(binding.loadView);
        // userListFilter must exist before loadUsers reads it below.
        buildUserListFilter(7, null);
        setupRecyclerView(binding.recycleView);
        loadUsers();
        // Opening the page resets the session user's likes count to 0.
        if (UserSession.getInstance().getUserInfo() != null) {
            UserSession.getInstance().getUserInfo().likes = 0;
        }
    }

    @Override
    protected RVExtension.BaseAdapter createAdapter() {
        adapter = new ViewedAdapter(ViewedFragment.this);
        return adapter;
    }

    @Override
    protected int getSpanSize(int i) {
        // Items whose view type is -3 take a span of 3, and every other item takes 1.
        return adapter.getItemViewType(i) == -3 ? 3 : 1;
    }

    @Override
    public ItemFootView createFootView() {
        return new PopularResultFootView(getContext());
    }

    @Override
    protected void loadData() {
        loadUsers();
    }

    @Override
    protected void loadMoreData() {
        loadUsers();
    }

    private void loadUsers() {
        // page and userListFilter are read when the call is made, so each request uses the page
        // that increasePage set after the previous reply. Both scheduler calls target the main
        // thread.
        subscription = ApiProvider.requestUserList(page, userListFilter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        MeetYouProto$UserListResponse response = (MeetYouProto$UserListResponse) o;
                        new StringBuilder("viewed onNext:").append(response.resultCode);
                        // Forwards the result code, the USER_LIST_ALL type and the whole response,
                        // which onResponseData casts back to UserListResponse.
                        handleResponse(response.resultCode, MeetUFragment.ResponseType.USER_LIST_ALL, response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        new StringBuilder("viewed :").append(e.toString());
                        onResponseError(null);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_liked;
    }

    @Override
    public void onItemClick(int position) {
        // A logged-out user is sent to login, and selectedUser keeps its previous value.
        if (!UserSession.getInstance().isLoggedIn()) {
            startActivity(LoginSelectorActivity.createIntent(getContext()));
            return;
        }
        selectedUser = adapter.getItem(position);
        // Because a granted unlock sets verified on this same list item, the next click on that
        // user skips the dialog.
        if (UserSession.getInstance().isVip() || selectedUser.verified) {
            android.arch.lifecycle.a_2.a_3.a(getActivity(), selectedUser);
        } else {
            unlockDialog.show();
            EventReporter.reportEvent("event_viewed_unlock_dialog_show");
        }

    }

    @Override
    public void onCancel() {
        PermitChecker.checkPermit(getActivity(), 4, selectedUser, new PermitChecker.PermitCallback() {
            @Override
            public void onGranted() {
                // The flag is set on the adapter's own item, so the next rebind, such as the one
                // in onResume, unblurs that row.
                selectedUser.verified = true;
                android.arch.lifecycle.a_2.a_3.a(getActivity(), selectedUser);
                EventReporter.reportCoinsEvent("event_viewed_unlock_success");
                RatingDialog.tryShowOnUnlockCount(getContext());
            }

            @Override
            public void onDenied() {
                android.arch.lifecycle.a_2.a_3.k();
                EventReporter.reportEvent("event_viewed_unlock_failed");
            }
        });
    }

    @Override
    public void onUnlock() {
        // VipActivity starts only while the fragment is attached and still has an activity.
        if (!isDetached() && getActivity() != null) {
            VipActivity.start(getActivity(), "viewed");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            // Rebinding every row picks up verified flags and VIP state that changed while this
            // screen was in the background.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels an unfinished list request so its callbacks cannot reach a destroyed fragment.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (unlockDialog != null) {
            unlockDialog.detach();
        }
    }
}
