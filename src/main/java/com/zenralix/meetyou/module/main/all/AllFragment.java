/*
 * Shows the main list of other users with a header, pull-to-refresh and paging. loadUserList
 * requests a page using the current page and filter, and handleUserList applies the result to the
 * adapter and to userList. insertAds then rebuilds the adapter data as the own card, the users,
 * and an Integer banner marker after every fifteen entries. A user change in UserSession redraws
 * the header and the list, and a token change reloads. Clicking a user opens DetailActivity with
 * the users around it, and onDestroy unsubscribes, unregisters and releases the adapter and views.
 */
package com.zenralix.meetyou.module.main.all;

import android.support.v7.widget.RecyclerView;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.ad.BannerCache;
import com.zenralix.meetyou.databinding.AllUserViewBinding;
import com.zenralix.meetyou.module.account.TokenChangeListener;
import com.zenralix.meetyou.module.account.UserChangeListener;
import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.module.base.MeetUFragment;
import com.zenralix.meetyou.module.base.RecycleViewFragment;
import com.zenralix.meetyou.module.detail.DetailActivity;
import com.zenralix.meetyou.module.main.all.holders.UserHolder;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfo;
import com.zenralix.meetyou.protocol.MeetYouProto$UserListResponse;
import com.zenralix.meetyou.support.kit.RVExtension.BaseAdapter;
import com.zenralix.meetyou.support.kit.RVExtension.NestedRefreshLayout;
import com.zenralix.meetyou.support.rxnet.ApiProvider;
import com.zenralix.meetyou.support.subscriber.BaseSubscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public final class AllFragment extends RecycleViewFragment implements UserChangeListener,
        TokenChangeListener, UserHolder.OnItemClickListener, NestedRefreshLayout.OnRefreshListener {
    /**
     * Users loaded so far, in order, without the own card or markers; insertAds rebuilds the
     * adapter data from it.
     */
    private AllUserViewBinding binding;
    /**
     * Only the latest request, because each loadUserList call overwrites it.
     */
    private Subscription subscription;
    private List userList = new ArrayList<>();

    @Override
    protected final void onResponseData(MeetUFragment.ResponseType type, Object response) {
        MeetYouProto$UserListResponse userListResponse = (MeetYouProto$UserListResponse) response;
        handleUserList(userListResponse);
    }


    @Override
    protected final void initViews() {
        // The session listeners registered below use binding.headerView, so binding is assigned
        // first.
        binding = (AllUserViewBinding) getBinding();
        android.arch.lifecycle.a_2.a_3.a(binding.headerView);
        bindLoadingView(binding.loadingView);
        UserSession.getInstance().addUserListener(this);
        UserSession.getInstance().addTokenListener(this);
        android.arch.lifecycle.a_2.a_3.a(getContext(), 56.0F);
        binding.headerView.setTitle(getString(R.string.main_title));
        setupRefreshRecyclerView(binding.refreshLayout,binding.recycleView);
        binding.recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                binding.recycleView.getAdapter();
            }
        });

        // The filter is built before the first request, because loadUserList reads userListFilter.
        buildUserListFilter(1, null);
        loadUserList();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.all_user_view;
    }

    @Override
    protected final int getSpanSize(int position) {
         // Banner items (type 2) and type -3 take a span of 3, all other items a span of 1.
         return adapter.getItemViewType(position)==-3 || adapter.getItemViewType(position)==2? 3 : 1;
    }

    @Override
    protected final void loadData() {
        // The running request is dropped first so its late response cannot reach handleUserList
        // during the reload. Paging is switched off here, and only a REFRESH result in
        // handleUserList switches it back on.
        cancelRequest();
        scrollDelegate.finishLoading();
        scrollDelegate.setLoadMoreEnabled(false);
        footView.startAnim();
        loadUserList();
    }

    @Override
    protected final void loadMoreData() {
        loadUserList();
    }

    private void cancelRequest() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }



    @Override
    public final void onUserChange() {
        binding.headerView.notifyUi();
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onTokenChange() {
        loadData();
    }



    @Override
    protected final BaseAdapter createAdapter() {
        return new AllAdapter(this);
    }



    private void loadUserList() {
        subscription = ApiProvider.requestUserList(page, userListFilter).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber() {
            @Override
            public final void onNext(Object o) {
                MeetYouProto$UserListResponse userListResponse = (MeetYouProto$UserListResponse) o;
                handleResponse(
                        userListResponse.resultCode, MeetUFragment.ResponseType
	                        .USER_LIST_ALL, userListResponse);
            }

		    @Override
		    public final void onError(Throwable e) {
			    // On a failed refresh, fall back to the cached user list if there is one
			    if (loadAction == RecycleViewFragment.LoadActionType.REFRESH) {
				    MeetYouProto$UserListResponse cachedResponse = android.arch.lifecycle.a_2.a_3.i();
				    if (cachedResponse != null) {
					    handleUserList(cachedResponse);
					    return;
				    }
			    }
			    // Reached for MORE loads, and for REFRESH loads when no cached response exists.
			    onResponseError(null);
		    }
        });
    }

	/**
	 * REFRESH replaces the list and MORE appends to it, and userList gets the same change.
	 * insertAds then overwrites the adapter data with the own card's item, userList and markers
	 * whenever userList is not empty.
	 */
	protected final void handleUserList(MeetYouProto$UserListResponse response) {
		// Copied into a new ArrayList because Arrays.asList returns a fixed-size list.
		List<MeetYouProto$UserInfo> userInfos = new ArrayList<>(Arrays.asList(response.users));
		switch (loadAction){
			case REFRESH:
				binding.recycleView.smoothScrollToPosition(0);
				binding.refreshLayout.refreshFinish();
				adapter.setData(userInfos);
				handleResult(userInfos.size());
				scrollDelegate.setLoadMoreEnabled(true);
				scrollDelegate.finishLoading();
				userList.clear();
				userList.addAll(userInfos);
				break;
			case MORE:
				adapter.addData(userInfos);
				loadFinished(userInfos.size());
				userList.addAll(userInfos);

				break;
			default:
				break;
		}
		// The page advances by the number of users received, for both REFRESH and MORE.
		increasePage(userInfos.size());
		insertAds();
	}

	private void insertAds(){
		// Index for the next marker. It steps by 16, because each inserted marker shifts
		// everything after it by one.
		int adInsertPosition = 15;
		List<Object> data = new ArrayList<>();
		data.addAll(userList);
		if(data.size()>0){
			// index 0 is the own card (AllAdapter.getItemType), the users follow it
			data.add(0, UserSession.getInstance().getUserInfo());
			// The bound grows as markers go in. With 20 users data holds 21 items; at i = 15 a
			// marker is inserted, adInsertPosition becomes 31, and data grows to 22 items, so
			// there is one marker. With 14 users (15 items) i never reaches 15, so no marker is
			// added.
			for (int i = 0;i<data.size();i++){
				if(i==adInsertPosition){
					adInsertPosition = adInsertPosition + 15;
					adInsertPosition++;
					data.add(i,new Integer(14));
					// Registers the index so getItemType treats that position as a banner.
					BannerCache.getInstance().addId(i);
				}
			}
			// When userList is empty, the adapter keeps the data handleUserList set, without an
			// own card.
			adapter.setData(data);
		}
	}

    @Override
    public final void onItemClick(int position) {
		// A window of up to 30 adapter items on each side of the click. It starts at 1 at the
		// lowest, so the own card at index 0 is never included, and right is capped at the data
		// size.
		int left = position <=30 ? 1 : (position - 30) ;
		int right = (position + 30 + 1) > adapter.getData().size() ? adapter.getData().size() :(position + 30 + 1);
		List<Object> objects = adapter.getData().subList(left,right);
		ArrayList<MeetYouProto$UserInfo> data = new ArrayList<>();
		// Drops banner markers. Example: position 40 of 100 items gives subList(10, 71). Markers
		// at 15, 31, 47 and 63 are removed, leaving 57 users; 28 of them come before the clicked
		// one, so index is 28.
		for(int i = 0;i<objects.size();i++){
			Object o = objects.get(i);
			if(o instanceof MeetYouProto$UserInfo){
				data.add((MeetYouProto$UserInfo) o);
			}
		}
	    int index = data.indexOf(adapter.getItem(position));

	    DetailActivity.start(getActivity(),index,data);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stopping the request and unregistering from UserSession keep responses and session
        // callbacks from reaching this fragment after it is destroyed.
        cancelRequest();
        UserSession.getInstance().removeUserListener(this);
        UserSession.getInstance().removeTokenListener(this);

        if (adapter != null) {
            adapter.getData().clear();
            ((AllAdapter) adapter).detach();
        }

        if (binding != null) {
            binding.refreshLayout.setOnRefreshListener(null);
            binding.recycleView.clearOnScrollListeners();
            // Removes decorations one at a time from index 0 until none remain.
            while (binding.recycleView.getItemDecorationCount() > 0) {
                binding.recycleView.removeItemDecorationAt(0);
            }
            binding.recycleView.removeAllViews();
            binding.headerView.destroy();
        }
    }
}
