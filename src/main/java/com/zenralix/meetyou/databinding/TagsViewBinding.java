/*
 * Exposes a RecyclerView and a LoadingView on a frame root for a tags list. Nothing is bound from
 * data: executeBindings only clears dirty bit 0x1, which the constructor and invalidateAll set.
 * The list and loading state are driven through the two public fields.
 */
package com.zenralix.meetyou.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.widget.LoadingView;

public final class TagsViewBinding extends android.databinding.ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Both children are found by id: the RecyclerView in slot 1 and the loading view in slot
        // 2.
        sViewsWithIds.put(R.id.recycle_view, 1);
        sViewsWithIds.put(R.id.load_view, 2);
    }

    public final LoadingView loadView;
    private final FrameLayout rootLayout;
    public final RecyclerView recycleView;
    private long dirtyFlags = -1;

    private TagsViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root and the two views found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
        this.loadView = (LoadingView) bindings[2];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recycleView = (RecyclerView) bindings[1];
        setRootTag(root);
        // rebind dynamics
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public static TagsViewBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The accepted tag is "layout/item_tags_view_0", so this binding attaches only to a root
        // inflated from that layout.
        if (!"layout/item_tags_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TagsViewBinding(bindingComponent, view);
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
        // A pass does nothing but mark the binding clean.
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Schedules a pass that leaves both views unchanged.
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
