/*
 * Binds a layout whose LinearLayout root holds a single RecyclerView, found by its binding tag
 * instead of an id. On the first executeBindings, and again after invalidateAll, the root's
 * context is used to build a layout manager for the list. No variables are accepted, so the layout
 * manager is the only view state this binding sets.
 */
package com.zenralix.meetyou.databinding;

import android.databinding.DataBindingComponent;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

public final class ItemEditBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;

    private ItemEditBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1;
        // With no id map passed, only tagged views are found: the root in slot 0 and the
        // RecyclerView in slot 1.
        Object[] bindings = mapBindings(bindingComponent, root, 2, null, null);
        this.recyclerView = ((RecyclerView) bindings[1]);
        // Its binding tag has served to locate it, so it is cleared.
        this.recyclerView.setTag(null);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // 0x1 is the only dirty bit, set here and by invalidateAll, which is what makes
            // executeBindings install the layout manager.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecyclerView.LayoutManager recyclerViewAndroidViewViewContextRecyclerViewOrientationVERTICAL = null;
        Context recyclerViewAndroidViewViewContext = null;

        // Runs only while 0x1 is pending, so a later executeBindings with no new invalidation
        // leaves the current layout manager in place.
        if ((dirtyFlags & 0x1) != 0) {
            // The layout manager is built from the context of getRoot().
            recyclerViewAndroidViewViewContext = getRoot().getContext();
            // The result of this helper is what the list receives as its layout manager just
            // below.
            recyclerViewAndroidViewViewContextRecyclerViewOrientationVERTICAL = android.arch.lifecycle.a_2.a_3.b(recyclerViewAndroidViewViewContext);
        }
        if ((dirtyFlags & 0x1) != 0) {
            // Installing a layout manager replaces any one set earlier, so invalidateAll also
            // discards a manager that other code has assigned.
            this.recyclerView.setLayoutManager(recyclerViewAndroidViewViewContextRecyclerViewOrientationVERTICAL);
        }
    }

    public static ItemEditBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root not tagged for this layout, or with no tag, throws with the tag found.
        if (!"layout/item_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemEditBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is reported as not handled.
        return false;
    }
}
