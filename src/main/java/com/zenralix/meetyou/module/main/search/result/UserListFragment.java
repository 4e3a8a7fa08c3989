/*
 * Runs a keyword search as two requests at once, popular users on page 0 and all users at the
 * current page, and shows the combined rows only after both have answered or failed. Rows go into
 * items as a popular block (header, up to five users, a link row) ahead of an all-users block
 * (header and users). Later all-users pages come through loadMoreData and go straight to the
 * adapter. A click opens a profile, the popular list, login, or an unlock dialog.
 */
package com.zenralix.meetyou.module.main.search.result;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.ItemSearchResultBinding;
import com.zenralix.meetyou.module.account.PermitChecker;
import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.module.base.MeetUFragment;
import com.zenralix.meetyou.module.base.RecycleViewFragment;
import com.zenralix.meetyou.module.dialog.rating.RatingDialog;
import com.zenralix.meetyou.module.unlock.UnlockDialog;
import com.zenralix.meetyou.module.unlock.UnlockListener;
import com.zenralix.meetyou.module.login.LoginSelectorActivity;
import com.zenralix.meetyou.module.main.me.ClickableItemHolder;
import com.zenralix.meetyou.module.main.me.feature.VipActivity;
import com.zenralix.meetyou.module.main.search.item.HeaderItem;
import com.zenralix.meetyou.module.main.search.item.UserItem;
import com.zenralix.meetyou.module.main.search.popular.PopularResultActivity;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfo;
import com.zenralix.meetyou.protocol.MeetYouProto$UserListFilter;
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

public final class UserListFragment extends RecycleViewFragment
        implements UnlockListener, ClickableItemHolder.OnItemClickListener {

    private ItemSearchResultBinding binding;

    //------------------ data -------------------------------------
    private List<Object> items = new ArrayList<>();
    private List<MeetYouProto$UserInfo> popularUsers = new ArrayList<>();
    /**
     * Raw list because after a refresh it can hold a HeaderItem besides users.
     */
    private List allUsers = new ArrayList<>();
    private String keyword;
    private MeetYouProto$UserListFilter filter;
    private Subscription popularRequest;
    private Subscription allUsersRequest;
    /**
     * Built with this fragment as its UnlockListener and shown for locked popular users.
     */
    private UnlockDialog loadMoreHelper;
    private MeetYouProto$UserInfo selectedUser;

    /**
     * isSearching is true from onTagClick until checkLoadComplete sees both flags; while it is
     * set, answers are gathered into items instead of going to the adapter.
     */
    private boolean isSearching;
    private boolean popularLoaded;
    private boolean allLoaded;

    @Override
    protected final void onResponseData(MeetUFragment.ResponseType type, Object response) {
        MeetYouProto$UserListResponse userListResponse = (MeetYouProto$UserListResponse) response;
        switch (type) {
            case USER_LIST_POPULAR: {
                showPopular(userListResponse);
                popularLoaded = true;
                break;
            }
            case USER_LIST_ALL:
                // Each answer replaces the list, so allUsers holds only the latest page.
                allUsers = new ArrayList<>(Arrays.asList(userListResponse.users));
                switch (loadAction) {
                    case REFRESH:
                        if (allUsers.size() != 0) { // normal load
                            // The header goes to index 0 of allUsers itself, which is why
                            // checkLoadComplete subtracts one when counting users; an empty page
                            // adds no header and no rows.
                            addHeader(allUsers, getString(R.string.main_tab_all_user));
                            items.addAll(allUsers);
                        }
                        break;
                    case MORE:
                        // While a search is still gathering, the page joins items for
                        // checkLoadComplete; otherwise it goes straight to the adapter and
                        // increasePage gets its size, e.g. 20.
                        if (isSearching) {
                            items.addAll(allUsers);
                        } else {
                            adapter.addData(allUsers);
                            loadFinished(allUsers.size());
                            increasePage(allUsers.size());
                        }
                        break;
                    default:
                        break;
                }
                allLoaded = true;
                break;
            default:
                break;
        }

        if (isSearching) {
            checkLoadComplete();
        }
    }

    @Override
    protected final void initViews() {
        binding = (ItemSearchResultBinding) getBinding();
        binding.loadView.setUseNoData(false);
        bindLoadingView(binding.loadView);
        setupRecyclerView(binding.searchList);
        loadMoreHelper = new UnlockDialog(this).create(getContext(), 5);

        buildUserListFilter(2, null);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.item_search_result;
    }

    @Override
    protected final int getSpanSize(int position) {
        // Rows of view type -3 or -4 take 3 spans and all others take 1; SearchResultAdapter
        // decides which rows have those types.
        if (adapter.getItemViewType(position) == -3 || adapter.getItemViewType(position) == -4) {
            return 3;
        }
        return 1;
    }

    @Override
    protected final void loadData() {
        onTagClick(keyword);
    }

    @Override
    protected final void loadMoreData() {
        // Fetches the next all-users page for the same keyword; the popular block is not requested
        // again.
        requestAllUsers();
    }

    public final void onTagClick(String tagKey) {
        EventReporter.reportEvent("event_search_tag_result_show");

        clearResults(); //reset data
        resetPage();

        isSearching = true;  // set until both requests have answered
        keyword = tagKey;
        // Both flags must be reset here, else checkLoadComplete could fire on a flag left from the
        // previous search.
        allLoaded = false;
        popularLoaded = false;

        if (loadingView != null) {
            loadingView.loading();
        }
        loadAction = LoadActionType.REFRESH;

        // Only the popular request is cancelled here; requestAllUsers below cancels the pending
        // all-users request itself.
        cancelSearchRequest();

        // The popular filter is built once with filterType 2 and reused; only its interests change
        // per search, e.g. searching "music" sets them to ["music"].
        if (filter == null) {
            filter = new MeetYouProto$UserListFilter();
            filter.filterType = 2;
            filter.interestedFilter = buildInterestedFilter();
        }
        filter.interests = new String[]{keyword};

        popularRequest = ApiProvider.requestUserList(0, filter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber() {
                    @Override
                    public final void onNext(Object data) {
                        MeetYouProto$UserListResponse response = (MeetYouProto$UserListResponse) data;
                        new StringBuilder("search_requestPopular-response:").append(response.resultCode);
                        handleResponse(response.resultCode, ResponseType.USER_LIST_POPULAR, response);
                    }

                    @Override
                    public final void onError(Throwable e) {
                        new StringBuilder("search_requestPopular-onError").append(e.toString());
                        // A failed popular request still counts as answered, so the all-users
                        // results can show without it.
                        onResponseError(ResponseType.USER_LIST_POPULAR);
                    }
                });
        requestAllUsers();
    }

    private void clearResults() {
        items.clear();
        popularUsers.clear();
        allUsers.clear();
    }

    private void requestAllUsers() {
        // Cancels the earlier all-users request first, so a stale page answer cannot land after a
        // newer one.
        cancelAllRequest();
        userListFilter.interests = new String[]{keyword};
        userListFilter.filterType = 1;
        allUsersRequest = ApiProvider.requestUserList(page, userListFilter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber() {
                    @Override
                    public final void onNext(Object data) {
                        MeetYouProto$UserListResponse onceData = (MeetYouProto$UserListResponse) data;
                        if (onceData != null) {
                            new StringBuilder("search_requestAllUser-response:+").append(onceData.resultCode);
                            handleResponse(onceData.resultCode, ResponseType.USER_LIST_ALL, onceData);
                        } else {
                            onResponseError(ResponseType.USER_LIST_ALL);
                        }
                    }

                    @Override
                    public final void onError(Throwable e) {
                        new StringBuilder("search_requestAllUser-onError:").append(e.toString());
                        onResponseError(ResponseType.USER_LIST_ALL);
                    }
                });
    }

    private void showPopular(MeetYouProto$UserListResponse response) {
        // Replaces popularUsers with this answer's users, which onItemClick checks to decide on
        // the unlock dialog.
        popularUsers = new ArrayList<>(Arrays.asList(response.users));
        if (popularUsers.size() != 0) { // normal load
            List list = new ArrayList<>();
            addHeader(list, getString(R.string.main_tab_popular));
            // E.g. eight users give a header, users 1 to 5 and a UserItem for user 6, seven rows
            // in all; three users give a header and three rows.
            for (int i = 0; i < popularUsers.size(); i++) {
                // the sixth popular user becomes the entry to the full popular list
                if (i == 5) {
                    UserItem userItem = new UserItem();
                    userItem.setUser(popularUsers.get(i));
                    list.add(userItem);
                    break;
                }
                list.add(popularUsers.get(i));
            }

            // Inserting at 0 keeps the popular block above the all-users block even when the
            // all-users answer came first.
            items.addAll(0, list);
        }
    }

    private static void addHeader(List list, String header) {
        HeaderItem headerItem = new HeaderItem();
        headerItem.setTitle(header);
        list.add(0, headerItem);
    }

    @Override
    protected final void onResponseError(MeetUFragment.ResponseType type) {
        // During a search each failure only marks its side as done, so results appear once the
        // other side answers; outside a search a failed page ends loading through loadFinished(0).
        if (isSearching) {
            switch (type) {
                case USER_LIST_ALL:
                    allLoaded = true;
                    break;
                case USER_LIST_POPULAR:
                    popularLoaded = true;
                    break;
                default:
                    break;
            }
            checkLoadComplete();
        } else {
            loadFinished(0);
        }
    }

    /**
     * Runs once per search because it clears isSearching, then hands items to the adapter in one
     * step; e.g. 20 users on page 0 make allUsers 21 long with its header, so increasePage gets
     * 20.
     */
    private void checkLoadComplete() {
        if (popularLoaded && allLoaded && isSearching) {
            isSearching = false;
            adapter.setData(items);
            handleResult(items.size());
            // The all-users header is not a user, so it does not advance the offset.
            increasePage(allUsers.size() - (!allUsers.isEmpty() && allUsers.get(0) instanceof HeaderItem ? 1 : 0));
        }
    }

    @Override
    protected final RVExtension.BaseAdapter createAdapter() {
        return new SearchResultAdapter(this);
    }

    @Override
    public final void onItemClick(int position) {
        // A logged-out user is sent to the login selector whichever row was tapped.
        if (!UserSession.getInstance().isLoggedIn()) {
            getContext().startActivity(LoginSelectorActivity.createIntent(getContext()));
            return;
        }
        if (adapter.getItem(position) instanceof UserItem) {
            PopularResultActivity.start(getContext(), keyword);
        } else {
            // A user counts as locked when it is in the popular answer, the viewer is not VIP and
            // the user is not verified; locked users get the unlock dialog, everyone else is
            // passed to a_3.a with the activity.
            selectedUser = (MeetYouProto$UserInfo) adapter.getItem(position);
            if (popularUsers.contains(selectedUser)) {
                if (!UserSession.getInstance().isVip() && !selectedUser.verified) {
                    loadMoreHelper.show();
                    EventReporter.reportEvent("event_unlock_popular_dialog_show");
                } else {
                    android.arch.lifecycle.a_2.a_3.a(getActivity(), selectedUser);
                }
            } else {
                android.arch.lifecycle.a_2.a_3.a(getActivity(), selectedUser);
            }
        }
    }

    @Override
    public final void onCancel() {
        final UserListFragment fragment = this;
        // Calls PermitChecker with 3 and the selected user; on grant the user is marked verified,
        // so later taps on it skip the dialog.
        PermitChecker.checkPermit(getActivity(), 3, selectedUser, new PermitChecker.PermitCallback() {
            @Override
            public final void onGranted() {
                fragment.selectedUser.verified = true;
                android.arch.lifecycle.a_2.a_3.a(fragment.getActivity(), fragment.selectedUser);
                EventReporter.reportCoinsEvent("event_unlock_popular_dialog_success");
                RatingDialog.tryShowOnUnlockCount(fragment.getContext());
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
        // Opens the VIP screen only while the fragment still has an activity.
        if (!isDetached() && getActivity() != null) {
            EventReporter.reportEvent("event_unlock_popular_dialog_get_vip");
            VipActivity.start(getActivity(), "popular");
        }
    }

    /**
     * Cancels only the popular request, while cancelAllRequest cancels only the all-users one;
     * onDestroy and SearchFragment.closeSearch call both.
     */
    public final void cancelSearchRequest() {
        if (popularRequest != null) {
            popularRequest.unsubscribe();
        }
    }

    public final void cancelAllRequest() {
        if (allUsersRequest != null) {
            allUsersRequest.unsubscribe();
        }
    }

    @Override
    public final void onRetry() {
        // Retry reruns the whole search for the same keyword, with both requests.
        onTagClick(this.keyword);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.adapter != null) {
            ((SearchResultAdapter) this.adapter).releaseListener();
        }

        if (loadMoreHelper != null) {
            loadMoreHelper.dismiss();
            loadMoreHelper.detach();
            loadMoreHelper.release();
        }

        // Emptying the lists and cancelling both requests leaves no pending answer to fill the
        // cleared state.
        clearResults();
        cancelAllRequest();
        cancelSearchRequest();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }
}
