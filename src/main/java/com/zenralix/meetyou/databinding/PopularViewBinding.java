/*
 * Exposes the views of a popular-users screen: a header view, a nested refresh layout wrapping a
 * RecyclerView, and a loading view, all under a LinearLayout root. Nothing is bound from data.
 * executeBindings only clears dirty bit 0x1, which the constructor and invalidateAll set. Callers
 * set up adapters, refresh and loading states through the public fields.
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

public final class PopularViewBinding extends android.databinding.ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each child is found by id. The ids map in document order to slots 1 to 4, the same slots
        // the constructor reads.
        sViewsWithIds.put(R.id.home_title, 1);
        sViewsWithIds.put(R.id.home_refresh_layout, 2);
        sViewsWithIds.put(R.id.home_recycle_view, 3);
        sViewsWithIds.put(R.id.load_view, 4);
    }

    public final RecyclerView recycleView;
    public final NestedRefreshLayout refreshLayout;
    public final AllHeaderView headerView;
    public final LoadingView loadView;
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    private PopularViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus the four views found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, null, sViewsWithIds);
        this.recycleView = (RecyclerView) bindings[3];
        this.refreshLayout = (NestedRefreshLayout) bindings[2];
        this.headerView = (AllHeaderView) bindings[1];
        this.loadView = (LoadingView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root carries a binding tag to clear; the four children are located by id alone.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dynamics
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public static PopularViewBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/popular_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopularViewBinding(bindingComponent, view);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // A pass only marks the binding clean; no view is written.
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Schedules a pass that changes no view.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id returns false.
        return false;
    }
}
