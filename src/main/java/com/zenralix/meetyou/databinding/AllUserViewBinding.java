/*
 * Gives typed access to the all-users screen's views: a header, a refresh layout, a RecyclerView
 * and a loading view, held under a LinearLayout root. There are no binding variables, so each pass
 * only clears the one dirty bit and setVariable rejects every id. Callers work with the public
 * view fields directly.
 */
package com.zenralix.meetyou.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.main.all.AllHeaderView;
import com.zenralix.meetyou.module.widget.LoadingView;
import com.zenralix.meetyou.support.kit.RVExtension.NestedRefreshLayout;

public final class AllUserViewBinding extends android.databinding.ViewDataBinding {

    private static final SparseIntArray viewIdMap = new SparseIntArray();
    public final RecyclerView recycleView;
    public final NestedRefreshLayout refreshLayout;
    public final AllHeaderView headerView;
    public final LoadingView loadingView;
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    private AllUserViewBinding(android.databinding.DataBindingComponent component, View view) {
        super(component, view, 0);

        // Five slots: the root at 0 plus the four IDs registered in the static block. Each cast
        // below relies on those slot numbers.
        Object[] os = mapBindings(component, view, 5, null, viewIdMap);
        this.recycleView = (RecyclerView) os[3];
        this.refreshLayout = (NestedRefreshLayout) os[2];
        this.headerView = (AllHeaderView) os[1];
        this.loadingView = (LoadingView) os[4];
        this.rootLayout = (LinearLayout) os[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // The single bit marks the pending first pass, which does nothing but clear it.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public static AllUserViewBinding bind(View view, android.databinding.DataBindingComponent component) {
        // Throws unless the root carries this layout's tag, so a view from another layout cannot
        // be bound.
        if (!"layout/all_user_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new AllUserViewBinding(component, view);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int type, Object object, int field) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Nothing is bound to views; clearing the flag is all a pass does, and after it
        // hasPendingBindings returns false.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    static {
        // Maps the header, refresh layout, list and loading view IDs to slots 1 through 4 for the
        // constructor's casts.
        viewIdMap.put(R.id.home_title, 1);
        viewIdMap.put(R.id.home_refresh_layout, 2);
        viewIdMap.put(R.id.home_recycle_view, 3);
        viewIdMap.put(R.id.load_view, 4);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Restores the one pending bit and schedules a pass that only clears it again.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist for this layout, so every call returns false.
        return false;
    }
}
