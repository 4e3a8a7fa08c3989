/*
 * Shows the popular users list with pull to refresh and load more, using the paging state kept by
 * RecycleViewFragment (page, loadAction, scrollDelegate, adapter). initViews prepares the header,
 * loading view and unlock dialog, builds the list filter and sends the first request. loadUsers
 * passes each result to handleResponse, and onResponseData forwards list responses to
 * handleUserList, which applies them by load action. A tap needs a login; VIP sessions and
 * verified users pass straight through, while other taps show the unlock dialog, whose onCancel
 * checks a permit and whose onUnlock opens the VIP screen. onDestroy releases the adapter, views,
 * dialog, request and user listener.
 */
package com.zenralix.meetyou.module.main.popular;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.PopularViewBinding;
import com.zenralix.meetyou.module.base.MeetUFragment;
import com.zenralix.meetyou.module.base.RecycleViewFragment;
import com.zenralix.meetyou.module.dialog.rating.RatingDialog;
import com.zenralix.meetyou.module.unlock.UnlockDialog;
import com.zenralix.meetyou.module.unlock.UnlockListener;
import com.zenralix.meetyou.module.login.LoginSelectorActivity;
import com.zenralix.meetyou.module.main.all.holders.UserHolder;
import com.zenralix.meetyou.module.main.me.feature.VipActivity;
import com.zenralix.meetyou.module.account.PermitChecker;
import com.zenralix.meetyou.module.account.UserChangeListener;
import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfo;
import com.zenralix.meetyou.protocol.MeetYouProto$UserListResponse;
import com.zenralix.meetyou.support.kit.RVExtension.BaseAdapter;
import com.zenralix.meetyou.support.kit.RVExtension.NestedRefreshLayout;
import com.zenralix.meetyou.support.rxnet.ApiProvider;
import com.zenralix.meetyou.support.subscriber.BaseSubscriber;
import com.zenralix.meetyou.track.EventReporter;

import java.util.ArrayList;
import java.util.Arrays;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 热门Fragment
 * 展示热门用户列表。
 */
public final class PopularFragment extends RecycleViewFragment implements UnlockListener, UserChangeListener, UserHolder.OnItemClickListener, NestedRefreshLayout.OnRefreshListener {

    private UnlockDialog loader;
    /**
     * Set by the last locked tap and read by the permit callback in onCancel.
     */
    private MeetYouProto$UserInfo selectedUser;
    private PopularViewBinding binding;
    /**
     * Holds only the latest request; each loadUsers call overwrites it, and stopLoading cancels
     * that one.
     */
    private Subscription subscription;

    @Override
    protected final void onResponseData(ResponseType paramType, Object paramObject) {
        handleUserList((MeetYouProto$UserListResponse) paramObject);
    }

    @Override
    protected final void initViews() {
        binding = (PopularViewBinding) this.getBinding();
        android.arch.lifecycle.a_2.a_3.a(binding.headerView);
        bindLoadingView(binding.loadView);
        UserSession.getInstance().addUserListener(this);
        loader = new UnlockDialog(this).create(getContext(), 5);
        binding.headerView.setTitle(getContext().getString(R.string.main_tab_popular));
        setupRefreshRecyclerView(binding.refreshLayout, binding.recycleView);
        // buildUserListFilter must run before loadUsers, which sends userListFilter with the
        // request.
        loadingView.loading();
        buildUserListFilter(2, null);
        loadUsers();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.popular_view;
    }

    @Override
    protected final int getSpanSize(int position) {
        // A view type of -3 takes a span of 3, any other type a span of 1.
        return adapter.getItemViewType(position) == -3 ? 3 : 1;
    }

    @Override
    protected void loadData() {
        // A refresh first cancels the request in flight and turns load more off; handleUserList
        // turns it back on when the refreshed list arrives.
        stopLoading();
        this.scrollDelegate.finishLoading();
        this.scrollDelegate.setLoadMoreEnabled(false);
        this.footView.startAnim();
        loadUsers();
    }

    @Override
    protected void loadMoreData() {
        loadUsers();
    }

    protected final void handleUserList(MeetYouProto$UserListResponse response) {
        // Copies response.users into a mutable list; an empty array still runs the branch below
        // with a count of 0.
        ArrayList<MeetYouProto$UserInfo> userInfoList = new ArrayList(Arrays.asList(response.users));
        // MORE appends and reports the count to loadFinished; REFRESH scrolls to the top, ends the
        // pull, replaces the data and re-enables load more. Any other action changes no data.
        switch (this.loadAction) {
            case MORE:
                adapter.addData(userInfoList);
                loadFinished(userInfoList.size());
                break;
            case REFRESH:
                binding.recycleView.smoothScrollToPosition(0);
                binding.refreshLayout.refreshFinish();
                adapter.setData(userInfoList);
                handleResult(userInfoList.size());
                scrollDelegate.setLoadMoreEnabled(true);
                this.scrollDelegate.finishLoading();
                break;
        }
        // Runs for every load action, with the number of users received.
        increasePage(userInfoList.size());
    }

    @Override
    protected final BaseAdapter createAdapter() {
        return new PopularAdapter(PopularFragment.this);
    }

    private void loadUsers() {
        final PopularFragment fragment = this;

        // observeOn puts both callbacks on the main thread, where they touch views.
        subscription = ApiProvider.requestUserList(this.page, this.userListFilter).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber() {
            @Override
            public final void onNext(Object paramAnonymousObject) {
                MeetYouProto$UserListResponse response = (MeetYouProto$UserListResponse) paramAnonymousObject;
                new StringBuilder("requestData -response:").append(response.resultCode);
                // A result that arrives after the fragment lost its activity or was detached is
                // dropped.
                if ((fragment.getActivity() == null) || (fragment.isDetached())) {
                    return;
                }
                fragment.handleResponse(response.resultCode, MeetUFragment.ResponseType.USER_LIST_ALL, response);
            }

            @Override
            public final void onError(Throwable paramAnonymousThrowable) {
                new StringBuilder("requestData -onError:").append(paramAnonymousThrowable.toString());
                // On a failed refresh, a non-null response from a_3.j() goes straight to
                // handleUserList; a failed load more, or a null there, goes to onResponseError.
                if (fragment.loadAction == RecycleViewFragment.LoadActionType.REFRESH) {
                    MeetYouProto$UserListResponse response = android.arch.lifecycle.a_2.a_3.j();
                    if (response != null) {
                        PopularFragment target = fragment;
                        MeetUFragment.ResponseType type = MeetUFragment.ResponseType.USER_LIST_ALL;
                        target.handleUserList(response);
                        return;
                    }
                }
                fragment.onResponseError(MeetUFragment.ResponseType.USER_LIST_ALL);
            }
        });
    }

    @Override
    public final void onItemClick(int paramInt) {
        if (!UserSession.getInstance().isLoggedIn()) {
            getContext().startActivity(LoginSelectorActivity.createIntent(getContext()));
            return;
        }
        this.selectedUser = ((MeetYouProto$UserInfo) this.adapter.getItem(paramInt));
        // VIP sessions and verified users go straight to a_3.a with the activity; everyone else
        // gets the unlock dialog.
        if ((UserSession.getInstance().isVip()) || (this.selectedUser.verified)) {
            android.arch.lifecycle.a_2.a_3.a(getActivity(), this.selectedUser);
            return;
        }
        loader.show();
        EventReporter.reportEvent("event_unlock_popular_dialog_show");
    }

    @Override
    public final void onCancel() {
        final PopularFragment fragment = this;
        PermitChecker.checkPermit(getActivity(), 5, selectedUser, new PermitChecker.PermitCallback() {
            @Override
            public final void onGranted() {
                // This user object is the one taken from the adapter, so marking it verified makes
                // later taps on that row skip the dialog.
                fragment.selectedUser.verified = true;
                android.arch.lifecycle.a_2.a_3.a(fragment.getActivity(), fragment.selectedUser);
                EventReporter.reportCoinsEvent("event_unlock_popular_dialog_success");
                RatingDialog.tryShowOnUnlockCount(fragment.getContext());
            }

            @Override
            public final void onDenied() {
                EventReporter.reportEvent("event_unlock_popular_dialog_failed");
                android.arch.lifecycle.a_2.a_3.k();
            }
        });
    }

    @Override
    public final void onUnlock() {
        // No VIP screen is started once the fragment is detached or has no activity.
        if ((isDetached()) || (getActivity() == null)) {
            return;
        }
        VipActivity.start(getActivity(), "popular");
        EventReporter.reportEvent("event_unlock_popular_dialog_get_vip");
    }

    @Override
    public final void onUserChange() {
        // binding is null until initViews runs, so changes before that are ignored.
        if (binding != null) {
            binding.headerView.notifyUi();
        }
    }

    private void stopLoading() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // Empties the adapter's list and drops its listener reference to this fragment.
            adapter.getData().clear();
            ((PopularAdapter) adapter).detach();
        }
        if (binding != null) {
            binding.refreshLayout.setOnRefreshListener(null);
            binding.recycleView.clearOnScrollListeners();
            // Removing index 0 until the count reaches zero clears every decoration, whatever
            // their number.
            while (binding.recycleView.getItemDecorationCount() > 0) {
                binding.recycleView.removeItemDecorationAt(0);
            }
            binding.recycleView.removeAllViews();
            binding.headerView.destroy();
        }
        if (loader != null) {
            loader.dismiss();
            loader.detach();
            loader.release();
        }
        // Cancels any pending request so its callbacks do not run after destroy; the user listener
        // removal pairs with initViews.
        stopLoading();
        UserSession.getInstance().removeUserListener(this);
    }
}
