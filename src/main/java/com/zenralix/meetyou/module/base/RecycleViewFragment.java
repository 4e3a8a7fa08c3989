/*
 * Base fragment for paged user lists shown in a three-column grid, with pull-to-refresh, load-more
 * on scroll, a footer row and an optional loading view. Subclasses supply the adapter and the load
 * methods, and they report each page's size to handleResult or loadFinished. They build their
 * request filter with buildUserListFilter. Changes to the age, looking-for or social-account
 * preferences rebuild the interested filter and reload from page 0. loadAction records whether the
 * current request is a refresh or a load-more, so errors and empty results are handled to match.
 */
package com.zenralix.meetyou.module.base;

import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.zenralix.meetyou.module.account.FilterCodes;
import com.zenralix.meetyou.module.main.all.item.ItemFootView;
import com.zenralix.meetyou.module.widget.LoadingView;
import com.zenralix.meetyou.protocol.MeetYouProto$InterestedFilter;
import com.zenralix.meetyou.protocol.MeetYouProto$UserListFilter;
import com.zenralix.meetyou.support.kit.RVExtension.BaseAdapter;
import com.zenralix.meetyou.support.kit.DefaultRefreshView;
import com.zenralix.meetyou.support.kit.RVExtension.EndlessScrollListener;
import com.zenralix.meetyou.support.kit.RVExtension.NestedRefreshLayout;
import com.zenralix.meetyou.support.AppPreferences;

public abstract class RecycleViewFragment<T> extends MeetUFragment<T> implements
        AppPreferences.PreferenceListener, LoadingView.RetryListener,
        NestedRefreshLayout.OnRefreshListener {


    public enum LoadActionType {
        MORE, REFRESH
    }

    /**
     * Created by createFootView whenever an adapter is attached and shared with that adapter,
     * which can drop it by setting its own footView to null.
     */
    protected ItemFootView footView;
    protected LoadingView loadingView;
    protected BaseAdapter adapter;
    protected EndlessScrollListener scrollDelegate;
    protected MeetYouProto$UserListFilter userListFilter;
    /**
     * Set true on a filter preference change and cleared by resetFilterTask 100 ms later.
     */
    private boolean filterChanged;
    private MeetYouProto$InterestedFilter interestedFilter;
    /**
     * Page counter: resetPage sets it to 0, and subclasses advance it with increasePage.
     */
    protected int page = 0;
    protected RecycleViewFragment.LoadActionType loadAction = RecycleViewFragment.LoadActionType.REFRESH;
    private Handler handler = new Handler();
    private GridLayoutManager.SpanSizeLookup spanSizeLookup;
    private Runnable showNoDataTask;
    private Runnable resetFilterTask;

    /**
     * Registers for preference changes here, so every instance stays registered until onDestroy
     * unregisters it.
     */
    public RecycleViewFragment() {
        spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public final int getSpanSize(int position) {
                return RecycleViewFragment.this.getSpanSize(position);
            }
        };

        showNoDataTask = new Runnable() {
            @Override
            public final void run() {
                RecycleViewFragment.this.footView.noData();
            }
        };

        resetFilterTask = new Runnable() {
            @Override
            public final void run() {
                RecycleViewFragment.this.filterChanged = false;
            }
        };

        AppPreferences.getInstance().registerListener(this);
    }

    protected final void bindLoadingView(LoadingView loadingView) {
        this.loadingView = loadingView;
        this.loadingView.setListener(this);
    }

    /**
     * Builds the filter only on the first call. Later calls return the same object and ignore
     * their arguments; afterwards only its interestedFilter is replaced, on preference changes.
     */
    protected final MeetYouProto$UserListFilter buildUserListFilter(int filterType, String[] interests) {
        if (userListFilter == null) {
            userListFilter = new MeetYouProto$UserListFilter();
            userListFilter.filterType = filterType;
            userListFilter.interests = interests;
            userListFilter.interestedFilter = buildInterestedFilter();
        }

        return userListFilter;
    }

    /**
     * Reuses one object but reloads every field from preferences on each call. Example:
     * looking_for 0 gives type 1, and social_account 0 gives sortOrder 5.
     */
    protected final MeetYouProto$InterestedFilter buildInterestedFilter() {
        if (interestedFilter == null) {
            interestedFilter = new MeetYouProto$InterestedFilter();
        }

        interestedFilter.minValue = AppPreferences.getInstance().getInt("age_start");
        interestedFilter.maxValue = AppPreferences.getInstance().getInt("age_end");
        interestedFilter.type = FilterCodes.lookingForCode(AppPreferences.getInstance().getInt("looking_for"));
        interestedFilter.sortOrder = FilterCodes.socialAccountCode(AppPreferences.getInstance().getInt("social_account"));
        return interestedFilter;
    }

    /**
     * Three columns per row. getSpanSize decides how many columns each item takes, 1 by default,
     * so returning 3 gives a full-width row.
     */
    protected final void setupRecyclerView(RecyclerView recyclerView) {
        GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(),
                3);

        layoutManager.setSpanSizeLookup(this.spanSizeLookup);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(this.scrollDelegate = new RecycleViewFragment.LoadMoreScrollListener());

        this.attachAdapter(recyclerView);
    }

    /**
     * Same grid and scroll listener as setupRecyclerView, plus the pull view and the refresh
     * callback.
     */
    protected final void setupRefreshRecyclerView(NestedRefreshLayout nestedRefreshLayout, RecyclerView recyclerView) {
        GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(),
                3);

        layoutManager.setSpanSizeLookup(this.spanSizeLookup);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(this.scrollDelegate = new RecycleViewFragment.LoadMoreScrollListener());
        nestedRefreshLayout.setPullView(new DefaultRefreshView(this.getContext()));
        nestedRefreshLayout.setOnRefreshListener(this);

        this.attachAdapter(recyclerView);
    }

    /**
     * A new footer is made for every new adapter and assigned both to the adapter and to this
     * fragment.
     */
    private void attachAdapter(RecyclerView recyclerView) {
        adapter = createAdapter();
        adapter.footView = this.footView = this.createFootView();
        recyclerView.setAdapter(this.adapter);
    }

    public ItemFootView createFootView() {
        return new ItemFootView(this.getContext());
    }

    protected int getSpanSize(int position) {
        return 1;
    }

    /**
     * Restores the footer and re-enables load-more, because handleNoMoreData may have removed both
     * after a short list.
     */
    @Override
    public final void onRefresh() {
        loadAction = RecycleViewFragment.LoadActionType.REFRESH;
        scrollDelegate.setLoadMoreEnabled(true);
        adapter.footView = footView;
        resetPage();
        loadData();
    }

    /**
     * Example: a first page of 12 items leaves 12 in the adapter, so the footer is removed. After
     * pages of 20, 20 and 5 there are 45 items, so the footer switches to no data.
     */
    private void handleNoMoreData() {
        // less than one page in total: drop the footer instead of showing "no data"
        if (adapter.getData().size() < 20) {
            adapter.footView = null;
            adapter.notifyDataSetChanged();
            scrollDelegate.setLoadMoreEnabled(false);
        } else if (footView != null) {
            handler.postDelayed(showNoDataTask, 200L);
        }
    }

    /**
     * Also ends any load in progress, so a later scroll can trigger load-more again. The footer is
     * touched only once an adapter, and with it a footer, exists.
     */
    protected final void resetPage() {
        page = 0;
        if (scrollDelegate != null) {
            scrollDelegate.finishLoading();
        }

        if (adapter != null) {
            footView.hasMore();
        }
    }

    @Override
    public final void onPreferenceChanged(AppPreferences.PreferenceChange<?> preferenceChange) {
        // On a matching key, this replaces the interested filter inside the existing request
        // filter and reloads, showing the loading view when one is bound. Nothing reloads before
        // buildUserListFilter has run.
        if (TextUtils.equals(preferenceChange.getKey(), "age_end") ||
                TextUtils.equals(preferenceChange.getKey(), "age_start") ||
                TextUtils.equals(preferenceChange.getKey(), "looking_for") ||
                TextUtils.equals(preferenceChange.getKey(), "social_account") && !filterChanged) {
            filterChanged = true;
            handler.postDelayed(resetFilterTask, 100L);
            if (userListFilter != null) {
                userListFilter.interestedFilter = this.buildInterestedFilter();
                if (loadingView != null) {
                    onRetry();
                    loadingView.loading();
                } else {
                    onRefresh();
                }
            }
        }

    }

    @Override
    public void onRetry() {
        onRefresh();
    }

    /**
     * An empty result ends a load-more as the last page, while an empty refresh puts the loading
     * view into its reload state; that branch expects a bound loading view. Example: 20 results
     * keep load-more going, while 7 trigger handleNoMoreData.
     */
    protected final void handleResult(int resultCount) {
        if (resultCount == 0) {
            switch (loadAction) {
                case MORE:
                    loadFinished(0);
                    break;
                case REFRESH:
                    loadingView.reload();
                    break;
                default:
                    break;
            }
        } else {
            if (isLastPage(resultCount)) {
                handleNoMoreData();
            }

            if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
                loadingView.showData();
            }
        }

    }

    /**
     * Called by subclasses after a load-more page arrives. A short page marks the end, and
     * finishing the scroll listener also stops the footer animation.
     */
    protected final void loadFinished(int resultCount) {
        if (isLastPage(resultCount)) {
            handleNoMoreData();
        }

        if (scrollDelegate != null) {
            scrollDelegate.finishLoading();
        }
    }

    // a full page holds 20 items
    private static boolean isLastPage(int resultCount) {
        // Example: 19 results count as the last page; 20 do not.
        return resultCount < 20;
    }

    /**
     * page never advances on its own; callers choose the increment.
     */
    protected final void increasePage(int inc) {
        page += inc;
    }

    /**
     * Same split as an empty result in handleResult: a failed load-more ends loading, and a failed
     * refresh shows the reload state.
     */
    @Override
    protected void onResponseError(MeetUFragment.ResponseType responseType) {
        switch (loadAction) {
            case MORE:
                loadFinished(0);
                break;
            case REFRESH:
                loadingView.reload();
                break;
            default:
                break;
        }
    }

    /**
     * Cancels the pending filter reset and drops the handler. It also removes the preference
     * listener added in the constructor, so a destroyed fragment is no longer reloaded.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingView != null) {
            loadingView.destroy();
            loadingView.setListener(null);
        }

        if (footView != null) {
            footView.cancelAnim();
        }

        if (handler != null) {
            handler.removeCallbacks(this.resetFilterTask);
            this.handler = null;
        }

        AppPreferences.getInstance().unregisterListener(this);
    }

    protected abstract BaseAdapter createAdapter();

    protected abstract void loadData();

    protected abstract void loadMoreData();

    /**
     * Scroll listener that asks the fragment for the next page through its own reference to the
     * enclosing fragment.
     */
    final class LoadMoreScrollListener extends EndlessScrollListener {
        private RecycleViewFragment fragment;

        LoadMoreScrollListener() {
            super();

            fragment = RecycleViewFragment.this;
        }

        /**
         * Does nothing when the scroll listener says it cannot load more. Otherwise it switches
         * the footer back to has-more if needed, marks the action as MORE, and starts the footer
         * animation before loading.
         */
        @Override
        public final void onLoadMore() {
            if (fragment.scrollDelegate.canLoadMore()) {
                if (!fragment.footView.hasMore) {
                    fragment.footView.hasMore();
                }

                fragment.loadAction = RecycleViewFragment.LoadActionType.MORE;
                fragment.footView.startAnim();
                fragment.loadMoreData();
            }

        }

        /**
         * Because the footer animation stops here, every finishLoading call, including those from
         * resetPage and loadFinished, ends it.
         */
        @Override
        public final void finishLoading() {
            super.finishLoading();
            fragment.footView.cancelAnim();
        }
    }
}
