/*
 * Shows a paged grid of users matching one popular tag and controls who may open a profile.
 * initViews reads the keyword, builds the user-list filter, sets up the list and starts the first
 * load. loadData and loadMoreData both call loadUsers. onResponseData uses loadAction to decide
 * whether a received page replaces or extends the adapter data. A click stores the user in
 * selectedUser, and the unlock dialog's callbacks onCancel and onUnlock later act on that stored
 * user.
 */
package com.zenralix.meetyou.module.main.search.popular;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.FragmentPopularResultBinding;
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

public final class PopularResultFragment extends RecycleViewFragment implements UnlockListener, ClickableItemHolder.OnItemClickListener {
    private FragmentPopularResultBinding binding;
    private Subscription subscription;
    private String keyword;
    /**
     * Set on each click by a logged-in user and read by onCancel, so the permit callbacks act on
     * the most recently clicked user.
     */
    private MeetYouProto$UserInfo selectedUser;
    /**
     * Created with this fragment as its UnlockListener, so the dialog's onCancel and onUnlock land
     * here; it is detached in onDestroy.
     */
    private UnlockDialog unlockHelper;

    public static Fragment newInstance(Bundle bundle) {
        PopularResultFragment fragment = new PopularResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected final void initViews() {
        // Read from the host activity's intent, which carries the same extras
        // PopularResultActivity also hands over as fragment arguments.
        this.keyword = getActivity().getIntent().getStringExtra(PopularResultActivity.extraFilter);
        unlockHelper = new UnlockDialog(this).create(getContext(), 5);
        binding = (FragmentPopularResultBinding) getBinding();
        binding.toolbar.justBack();
        binding.toolbar.setTitle(getString(R.string.main_tab_popular));
        bindLoadingView(binding.loadView);
        // Built before the first loadUsers call, since loadUsers sends userListFilter with the
        // request; the keyword is the filter's only value.
        buildUserListFilter(2, new String[]{this.keyword});
        setupRecyclerView(binding.recycleView);
        loadUsers();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_popular_result;
    }

    @Override
    public final ItemFootView createFootView() {
        return new PopularResultFootView(this.getContext());
    }

    @Override
    protected final BaseAdapter createAdapter() {
        return new PopularResultAdapter(this);
    }

    @Override
    protected final int getSpanSize(int position) {
        // the footer item (-3) spans 3 columns
        return this.adapter.getItemViewType(position) == -3 ? 3 : 1;
    }

    @Override
    protected final void loadData() {
        loadUsers();
    }

    @Override
    protected final void loadMoreData() {
        loadUsers();
    }

    private void loadUsers() {
        PopularResultFragment fragment = this;
        // Each call replaces the stored subscription, and results are observed on the main thread,
        // so the callbacks can touch the adapter and views directly.
        this.subscription = ApiProvider.requestUserList(this.page, this.userListFilter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber() {
                    @Override
                    public final void onCompleted() {

                    }

                    @Override
                    public final void onError(Throwable e) {
                        // A failure passes no response object, only the signal that the load
                        // failed.
                        fragment.onResponseError(null);
                    }

                    @Override
                    public final void onNext(Object o) {
                        MeetYouProto$UserListResponse response = (MeetYouProto$UserListResponse) o;
                        // The result code and response go to the inherited handleResponse, tagged
                        // USER_LIST_ALL.
                        fragment.handleResponse(response.resultCode, MeetUFragment.ResponseType.USER_LIST_ALL, response);
                    }
                });
    }

    @Override
    protected final void onResponseData(MeetUFragment.ResponseType type, Object response) {
        MeetYouProto$UserListResponse usersReponse = (MeetYouProto$UserListResponse) response;
        // Copied into a resizable ArrayList rather than handing the fixed-size Arrays.asList view
        // to the adapter.
        List<MeetYouProto$UserInfo> users = new ArrayList<>(Arrays.asList(usersReponse.users));
        // REFRESH replaces all rows and MORE appends them. For example, a refresh that returns 0
        // users clears the list and reports 0 to handleResult.
        switch (loadAction) {
            case REFRESH:
                adapter.setData(users);
                this.handleResult(users.size());
                break;
            case MORE:
                adapter.addData(users);
                this.loadFinished(users.size());
                break;
            default:
                break;
        }
        // Called for every load action, including the default branch, with the number of users
        // just received.
        increasePage(users.size());
    }

    @Override
    public final void onItemClick(int position) {
        // Logged-out users are sent to login, and selectedUser is left unchanged.
        if (!UserSession.getInstance().isLoggedIn()) {
            startActivity(LoginSelectorActivity.createIntent(getActivity()));
        } else {
            this.selectedUser = (MeetYouProto$UserInfo) this.adapter.getItem(position);
            // VIP users, and users already marked verified, open directly; everyone else sees the
            // unlock dialog. Because a granted permit in onCancel sets verified, a second click on
            // the same loaded user skips the dialog.
            if (UserSession.getInstance().isVip() || selectedUser.verified) {
                android.arch.lifecycle.a_2.a_3.a(getActivity(), selectedUser);
            } else {
                unlockHelper.show();
                EventReporter.reportEvent("event_unlock_popular_dialog_show");
            }
        }
    }

    @Override
    public final void onCancel() {
        PopularResultFragment fragment = this;
        // Checks the permit for selectedUser with the code 5, the same value the unlock dialog was
        // created with.
        PermitChecker.checkPermit(getActivity(), 5, this.selectedUser, new PermitChecker.PermitCallback() {
            @Override
            public final void onGranted() {
                // Marking the user verified in the loaded data sends later clicks in onItemClick
                // down the direct path.
                fragment.selectedUser.verified = true;
                android.arch.lifecycle.a_2.a_3.a(fragment.getActivity(), fragment.selectedUser);
                EventReporter.reportCoinsEvent("event_unlock_popular_dialog_success");
                RatingDialog.tryShowOnUnlockCount(fragment.getActivity());
            }

            @Override
            public final void onDenied() {
                android.arch.lifecycle.a_2.a_3.k();
                EventReporter.reportEvent("event_unlock_popular_dialog_failed");
            }
        });
    }

    @Override
    public final void onUnlock() {
        // The dialog callback can arrive after the fragment has left its activity, so VipActivity
        // starts only while an activity is attached.
        if (!isDetached() && getActivity() != null) {
            VipActivity.start(getActivity(), "popularByTag");
            EventReporter.reportEvent("event_unlock_popular_dialog_get_vip");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Either may still be null if the fragment is destroyed before initViews ran.
        // Unsubscribing stops a pending request from calling back into a destroyed fragment.
        if (subscription != null) subscription.unsubscribe();
        if (unlockHelper != null) unlockHelper.detach();
    }
}
