/*
 * Shows users matching one interest tag in two sections, each under a header: up to five popular
 * users plus a sixth wrapped as a link to the full popular list, then all matching users. A
 * refresh fires two requests at once and buffers both answers, or their failures, in mItems,
 * publishing them together only after both have answered; later pages of the all-users request are
 * appended straight to the adapter. Tapping a popular user who is not verified, while the session
 * is not VIP, opens an unlock dialog, whose callbacks either run a permit check or open the VIP
 * screen.
 */
package com.zenralix.meetyou.module.detail.tagresult;

import android.arch.lifecycle.a_2.a_3;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.FragmentTagResultBinding;
import com.zenralix.meetyou.module.base.MeetUFragment;
import com.zenralix.meetyou.module.base.RecycleViewFragment;
import com.zenralix.meetyou.module.account.PermitChecker;
import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.module.unlock.UnlockDialog;
import com.zenralix.meetyou.module.unlock.UnlockListener;
import com.zenralix.meetyou.module.login.LoginSelectorActivity;
import com.zenralix.meetyou.module.main.all.item.ItemFootView;
import com.zenralix.meetyou.module.main.me.ClickableItemHolder;
import com.zenralix.meetyou.module.main.me.feature.VipActivity;
import com.zenralix.meetyou.module.main.search.item.HeaderItem;
import com.zenralix.meetyou.module.main.search.item.UserItem;
import com.zenralix.meetyou.module.main.search.popular.PopularResultActivity;
import com.zenralix.meetyou.module.main.search.popular.PopularResultFootView;
import com.zenralix.meetyou.module.main.search.result.SearchResultAdapter;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfo;
import com.zenralix.meetyou.protocol.MeetYouProto$UserListFilter;
import com.zenralix.meetyou.protocol.MeetYouProto$UserListResponse;
import com.zenralix.meetyou.support.kit.RVExtension.BaseAdapter;
import com.zenralix.meetyou.support.rxnet.ApiProvider;
import com.zenralix.meetyou.support.subscriber.BaseSubscriber;
import com.zenralix.meetyou.track.EventReporter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;

public final class TagResultFragment extends RecycleViewFragment implements UnlockListener,
        ClickableItemHolder.OnItemClickListener {

    private String mTag;
    private FragmentTagResultBinding mBinding;

    /**
     * True from refresh() until the merged result is published; while true, all-users answers are
     * buffered rather than appended.
     */
    private boolean mLoadingMore;
    /**
     * Latest all-users page; after a refresh answer it also holds the prepended header, which
     * publishIfReady discounts when advancing the page.
     */
    private List mAllUsers;
    /**
     * Full popular answer, kept so onItemClick can tell whether a tapped user came from the
     * popular section.
     */
    private List mPopularUsers;
    /**
     * Unlock dialog built with this fragment as its UnlockListener.
     */
    private UnlockDialog mListHelper;
    private Subscription mPopularRequest;
    private Subscription mAllRequest;
    /**
     * User last tapped; the permit check in onCancel acts on it.
     */
    private MeetYouProto$UserInfo mSelectedUser;
    /**
     * Filter for the popular request, built once on the first refresh and reused; only its
     * interests are rewritten each time.
     */
    private MeetYouProto$UserListFilter listFilter;

    /**
     * Each flag is set when its request of a refresh has answered, successfully or not; refresh()
     * resets both.
     */
    private boolean mPopularLoaded;
    private boolean mAllLoaded;
    /**
     * Refresh buffer: the popular block is inserted at the front, the all-users block appended,
     * and it is cleared after publishing.
     */
    private List<Object> mItems = new ArrayList<>();

    public static TagResultFragment newInstance(Bundle extras) {
        TagResultFragment fragment = new TagResultFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_tag_result;
    }

    @Override
    protected final void initViews() {
        mTag = getArguments().getString("EXTRA_TAG");
        if (TextUtils.isEmpty(mTag)) getActivity().finish();
        mBinding = (FragmentTagResultBinding) getBinding();
        // The 5 here is the same code onCancel passes to PermitChecker.
        mListHelper = new UnlockDialog(this).create(getContext(), 5);
        mBinding.toolbar.justBack();
        mBinding.toolbar.setTitle(mTag);
        bindLoadingView(mBinding.loadView);
        buildUserListFilter(2, null);
        setupRefreshRecyclerView(mBinding.refreshView, mBinding.recyclerView);
        // Starts the first load straight away.
        refresh();
    }

    @Override
    protected final int getSpanSize(int position) {
        // View types -3 and -4 take 3 spans; every other item takes 1.
        if (adapter.getItemViewType(position) == -3
                || adapter.getItemViewType(position) == -4) {
            return 3;
        }
        return 1;
    }

    @Override
    protected final BaseAdapter createAdapter() {
        // The adapter receives this fragment, which implements the item-click listener.
        return new SearchResultAdapter(this);
    }

    @Override
    protected final void onResponseData(MeetUFragment.ResponseType type, Object payload) {
        // Both request kinds deliver a UserListResponse, so one cast serves both.
        MeetYouProto$UserListResponse part = (MeetYouProto$UserListResponse) payload;
        switch (type) {
            case USER_LIST_ALL:
                mAllUsers = new ArrayList<>(Arrays.asList(part.users));
                switch (loadAction) {
                    case MORE:
                        // Outside a refresh this is a plain next page: append it, end load-more
                        // with its count and advance the page by that count.
                        if (!mLoadingMore) {
                            adapter.addData(mAllUsers);
                            loadFinished(mAllUsers.size());
                            increasePage(mAllUsers.size());
                        } else {
                            //noinspection unchecked
                            mItems.addAll(mAllUsers);
                        }
                        break;
                    case REFRESH:
                        mBinding.refreshView.refreshFinish();
                        // The header goes into mAllUsers itself, which is why publishIfReady
                        // discounts a leading HeaderItem.
                        addTitle(mAllUsers, getString(R.string.all_user));
                        //noinspection unchecked
                        mItems.addAll(mAllUsers);
                        break;
                    default:
                        break;
                }
                mAllLoaded = true;
                break;
            case USER_LIST_POPULAR:
                addPopularItems(part);
                mPopularLoaded = true;
                break;
            default:
                break;
        }

        // Called after every answer, so whichever of the two requests answers last triggers the
        // merge.
        publishIfReady();
    }

    private void publishIfReady() {
        // Publish the combined list once both requests of a refresh have answered
        if (mLoadingMore && mPopularLoaded && mAllLoaded && mLoadingMore) {
            // Cleared first, so later all-users pages go straight to the adapter.
            mLoadingMore = false;
            //noinspection unchecked
            adapter.setData(mItems);
            // Still a refresh here, so an empty list shows the reload state.
            handleResult(mItems.size());
            // With the action cleared, the inner switch in onResponseData falls to default until a
            // new action is set.
            this.loadAction = null;
            // Advances by real users only: 20 users plus the header make 21 entries and a step of
            // 20; a failed all-users request leaves an empty list and a step of 0.
            increasePage(mAllUsers.size()
                    - (!mAllUsers.isEmpty() && mAllUsers.get(0) instanceof HeaderItem ? 1 : 0));
            mItems.clear();
        }
    }

    /**
     * Keeps a header plus at most five popular users, placed at the front of mItems whatever the
     * arrival order. With 8 users, the header, users 1-5 and user 6 wrapped in a UserItem (the
     * entry to the full popular list) go first, and users 7-8 are dropped.
     */
    private void addPopularItems(MeetYouProto$UserListResponse part) {
        // Kept whole, not cut to six, for the popular-user check in onItemClick.
        mPopularUsers = new ArrayList<>(Arrays.asList(part.users));
        // An empty popular answer adds nothing, not even its header.
        if (mPopularUsers.size() != 0) {
            List list = new ArrayList();
            addTitle(list, getString(R.string.main_tab_popular));
            for (int i = 0; i < mPopularUsers.size(); i++) {
                Object item = mPopularUsers.get(i);
                // The sixth popular user becomes the entry to the full popular list
                if (i == 5) {
                    UserItem user = new UserItem();
                    user.setUser((MeetYouProto$UserInfo) item);
                    //noinspection unchecked
                    list.add(user);
                    break;
                }
                //noinspection unchecked
                list.add(item);
            }
            // Inserting at 0 puts this block before any all-users entries already buffered.
            mItems.addAll(0, list);
        }
    }

    /**
     * Inserts the header at index 0 of the given list, so it heads whatever block that list
     * becomes.
     */
    private static void addTitle(List list, String title) {
        HeaderItem tag = new HeaderItem();
        tag.setTitle(title);
        list.add(0, tag);
    }

    private void refresh() {
        resetPage();
        this.loadAction = RecycleViewFragment.LoadActionType.REFRESH;
        // Marks a refresh in progress and forgets earlier answers, so publishIfReady waits for
        // both new ones.
        mLoadingMore = true;
        mPopularLoaded = mAllLoaded = false;
        mItems.clear();
        // Unsubscribing the previous popular request keeps a late answer from landing in the new
        // buffer.
        cancelPopularRequest();
        if (listFilter == null) {
            listFilter = new MeetYouProto$UserListFilter();
            listFilter.filterType = 2;
            listFilter.interestedFilter = buildInterestedFilter();
        }
        // The tag is rewritten on every refresh because listFilter survives between refreshes.
        listFilter.interests = new String[]{mTag};
        // The popular request always asks for page 0; answers are handled on the main thread,
        // where views are touched.
        mPopularRequest = ApiProvider.requestUserList(0, listFilter)
                                     .observeOn(AndroidSchedulers.mainThread())
                                     .subscribeOn(AndroidSchedulers.mainThread())
                                     .subscribe(new BaseSubscriber() {
                                         @Override
                                         public void onNext(Object o) {
                                             MeetYouProto$UserListResponse response = (MeetYouProto$UserListResponse) o;
                                             handleResponse(response.resultCode,
                                                            MeetUFragment.ResponseType.USER_LIST_POPULAR,
                                                            response);
                                         }

                                         @Override
                                         public void onError(Throwable e) {
                                             onResponseError(MeetUFragment.ResponseType.USER_LIST_POPULAR);
                                         }
                                     });
        // Sends the second request of the refresh, the paged one answered as USER_LIST_ALL.
        loadPopular();
    }

    private void loadPopular() {
        // Cancels any earlier paged request, so only the latest page's answer is handled.
        cancelAllRequest();
        userListFilter.interests = new String[]{mTag};
        // Same tag as listFilter but filterType 1 instead of 2.
        userListFilter.filterType = 1;
        // page is inherited; refresh() calls resetPage before this runs.
        mAllRequest = ApiProvider.requestUserList(page, userListFilter)
                                 .observeOn(AndroidSchedulers.mainThread())
                                 .subscribeOn(AndroidSchedulers.mainThread())
                                 .subscribe(new BaseSubscriber() {
                                     @Override
                                     public void onNext(Object o) {
                                         MeetYouProto$UserListResponse response = (MeetYouProto$UserListResponse) o;
                                         handleResponse(response.resultCode,
                                                        MeetUFragment.ResponseType.USER_LIST_ALL,
                                                        response);
                                     }

                                     @Override
                                     public void onError(Throwable e) {
                                         onResponseError(MeetUFragment.ResponseType.USER_LIST_ALL);
                                     }
                                 });
    }

    @Override
    protected final void loadData() {
        refresh();
    }

    @Override
    protected final void loadMoreData() {
        // A next page only repeats the paged request; the popular section is not reloaded.
        loadPopular();
    }

    /**
     * During a refresh, a failure counts as that request having answered; the merged list is
     * published once both have answered, and an empty one shows the reload state. Outside a
     * refresh, paging stops with zero new items.
     */
    @Override
    protected final void onResponseError(MeetUFragment.ResponseType type) {
        if (mLoadingMore) {
            switch (type) {
                case USER_LIST_ALL:
                    // An empty list makes publishIfReady advance the page by zero.
                    mAllUsers = new ArrayList<>();
                    mBinding.refreshView.refreshFinish();
                    mAllLoaded = true;
                    break;
                case USER_LIST_POPULAR:
                    mPopularLoaded = true;
                default:
                    break;
            }
            publishIfReady();
        } else {
            loadFinished(0);
        }
    }

    @Override
    public final ItemFootView createFootView() {
        return new PopularResultFootView(getContext());
    }

    @Override
    public final void onItemClick(int position) {
        // Logged-out users go to login whatever they tapped.
        if (!UserSession.getInstance().isLoggedIn())
            getContext().startActivity(LoginSelectorActivity.createIntent(getContext()));
        else if (adapter.getItem(position) instanceof UserItem) {
            PopularResultActivity.start(getContext(), mTag);
        } else {
            // Kept for the permit check in onCancel.
            mSelectedUser = (MeetYouProto$UserInfo) adapter.getItem(position);
            if (mPopularUsers != null && mPopularUsers.contains(mSelectedUser)) {
                // Popular users need a VIP session or a verified flag, otherwise the unlock dialog
                // shows; users only in the all-users section always open directly.
                if (!UserSession.getInstance().isVip() && !mSelectedUser.verified) {
                    mListHelper.show();
                } else
                    a_3.a(getActivity(), mSelectedUser);
            } else
                a_3.a(getActivity(), mSelectedUser);
        }
    }

    @Override
    public final void onCancel() {
        // Runs the permit check for the saved user with the same code 5 given to the dialog.
        PermitChecker.checkPermit(getActivity(), 5, mSelectedUser, new PermitChecker.PermitCallback() {
            @Override
            public void onGranted() {
                // Marking the user verified lets later taps on it skip the dialog.
                mSelectedUser.verified = true;
                a_3.a(getActivity(), mSelectedUser);
                EventReporter.reportCoinsEvent("event_unlock_tag_result_popular_dialog_success");
            }

            @Override
            public void onDenied() {
                a_3.k();
                EventReporter.reportEvent("event_unlock_tag_result_popular_dialog_failed");

            }
        });
    }

    @Override
    public final void onUnlock() {
        // The dialog can call back after the fragment has left its activity, so nothing is started
        // then.
        if (isDetached() || getActivity() == null) return;
        VipActivity.start(getActivity(), "search");
    }

    private void cancelPopularRequest() {
        if (mPopularRequest != null) mPopularRequest.unsubscribe();
    }

    private void cancelAllRequest() {
        if (mAllRequest != null) mAllRequest.unsubscribe();
    }

    @Override
    public final void onRetry() {
        // Retry restarts the full two-request refresh.
        refresh();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (adapter != null)
            ((SearchResultAdapter) adapter).releaseListener();
        if (mListHelper != null) {
            mListHelper.dismiss();
            mListHelper.detach();
        }
        // Unsubscribing both requests keeps late answers from reaching a destroyed fragment's
        // views.
        cancelAllRequest();
        cancelPopularRequest();
    }
}
