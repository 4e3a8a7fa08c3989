package com.zenralix.meetyou.support.kit;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The list kit: an adapter with a footer row, its holder, a load-more scroll listener and a
 * pull-to-refresh layout.
 */
public final class RVExtension {
    /** View type of the footer row, which spans the whole grid row. */
    public static final int TYPE_FOOTER = RecyclerView.NO_POSITION - 2;

    private RVExtension() {
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        private int viewType;

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }
    }

    /**
     * Items of type T, followed by footView (when set) as the last row.
     */
    public abstract static class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
        public View footView;
        private final List<T> data = new ArrayList<>();

        public List<T> getData() {
            return data;
        }

        public T getItem(int position) {
            return data.get(position);
        }

        public void setData(List<T> items) {
            data.clear();
            addData(items);
        }

        public void addData(List<T> items) {
            if (items != null) {
                data.addAll(items);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return data.size() + (footView != null ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            return footView != null && position == data.size() ? TYPE_FOOTER : getItemType(position);
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                if (footView.getParent() != null) {
                    ((ViewGroup) footView.getParent()).removeView(footView);
                }
                footView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new BaseViewHolder(footView);
            }
            return onCreateItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            if (viewType != TYPE_FOOTER) {
                onBindViewHolder(holder, position, viewType);
            }
        }

        public int getItemType(int position) {
            return 0;
        }

        public abstract BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(BaseViewHolder holder, int position, int viewType);
    }

    /**
     * Calls onLoadMore once when the list is scrolled to its last row, and not again until
     * finishLoading.
     */
    public abstract static class EndlessScrollListener extends RecyclerView.OnScrollListener {
        private boolean loading;
        private boolean loadMoreEnabled = true;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (dy <= 0 || loading || !loadMoreEnabled || !(layoutManager instanceof LinearLayoutManager)) {
                return;
            }
            int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            if (last >= layoutManager.getItemCount() - 1) {
                loading = true;
                onLoadMore();
            }
        }

        public boolean canLoadMore() {
            return loadMoreEnabled;
        }

        public void setLoadMoreEnabled(boolean enabled) {
            loadMoreEnabled = enabled;
        }

        public void finishLoading() {
            loading = false;
        }

        public abstract void onLoadMore();
    }

    /**
     * Holds one scrolling child. Pulling it down from its top shows the pull view above it;
     * letting go past the pull view's height refreshes until refreshFinish.
     */
    public static class NestedRefreshLayout extends FrameLayout {
        public interface OnRefreshListener {
            void onRefresh();
        }

        private View pullView;
        private OnRefreshListener listener;
        private boolean refreshing;
        private float downY;
        private float offset;

        public NestedRefreshLayout(Context context) {
            super(context);
        }

        public NestedRefreshLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setPullView(View view) {
            if (pullView != null) {
                removeView(pullView);
            }
            pullView = view;
            view.setVisibility(GONE);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        public void setOnRefreshListener(OnRefreshListener listener) {
            this.listener = listener;
        }

        public void refreshFinish() {
            refreshing = false;
            moveTo(0);
            if (pullView instanceof IPullRefreshView) {
                ((IPullRefreshView) pullView).onPullFinished();
                ((IPullRefreshView) pullView).onPullHided();
            }
        }

        private View content() {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != pullView) {
                    return getChildAt(i);
                }
            }
            return null;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            View content = content();
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downY = ev.getY();
            } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && pullView != null
                    && ev.getY() > downY && content != null && !ViewCompat.canScrollVertically(content, -1)) {
                return true;
            }
            return false;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (pullView == null || refreshing) {
                return false;
            }
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = ev.getY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (offset == 0 && pullView instanceof IPullRefreshView) {
                        pullView.setVisibility(VISIBLE);
                        ((IPullRefreshView) pullView).onPullDowning();
                    }
                    moveTo(Math.max(0, (ev.getY() - downY) / 2));
                    if (pullView instanceof IPullRefreshView) {
                        ((IPullRefreshView) pullView).onPullProgress(offset, offset / Math.max(1, pullView.getHeight()));
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (offset >= pullView.getHeight() && offset > 0) {
                        refreshing = true;
                        moveTo(pullView.getHeight());
                        if (pullView instanceof IPullRefreshView) {
                            ((IPullRefreshView) pullView).onPullFreeHand();
                            ((IPullRefreshView) pullView).onPullRefresh();
                        }
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    } else {
                        refreshFinish();
                    }
                    return true;
                default:
                    return false;
            }
        }

        private void moveTo(float y) {
            offset = y;
            View content = content();
            if (content != null) {
                content.setTranslationY(y);
            }
            if (pullView != null) {
                pullView.setTranslationY(y - pullView.getHeight());
                pullView.setVisibility(y > 0 ? VISIBLE : GONE);
            }
        }
    }
}
