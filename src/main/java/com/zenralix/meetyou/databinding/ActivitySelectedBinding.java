/*
 * Binds a screen made of a linear layout root holding a recycler view and an included toolbar
 * binding. Bit 0x2 marks full invalidation and bit 0x1 a change reported by the toolbar. On full
 * invalidation, executeBindings gives the recycler view a layout manager built from the root's
 * context. Every pass then forwards to the toolbar's bindings.
 */
package com.zenralix.meetyou.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.zenralix.meetyou.R;

public final class ActivitySelectedBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public final RecyclerView recyclerView;
    public final ToolBarLayoutBinding toolBarLayout;
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        // The toolbar is included directly under the root and takes slot 2; the recycler view
        // takes slot 1 through its layout tag, since no views are mapped by id.
        sIncludes.setIncludes(0, new String[]{"tool_bar_layout"}, new int[]{2}, new int[]{R.layout.tool_bar_layout});
    }

    private ActivitySelectedBinding(android.databinding.DataBindingComponent lifecycleOwner, View root) {
        // One observed slot, local field id 0, is reserved for the included toolbar.
        super(lifecycleOwner, root, 1);
        final Object[] bindings = mapBindings(lifecycleOwner, root, 3, sIncludes, null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.toolBarLayout = (ToolBarLayoutBinding) bindings[2];
        setContainedBinding(this.toolBarLayout);
        setRootTag(root);
        synchronized (this) {
            // Starting at 0x2 makes the first pass set the layout manager.
            mDirtyFlags = 0x2L;
        }
        this.toolBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return toolBarLayout.hasPendingBindings();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolBarLayout(fieldId);
        }
        return false;
    }
    private boolean onChangeToolBarLayout(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Only bit 0x1 changes, so a toolbar change does not reset the layout manager.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Limited to 0x2, so the layout manager is set once per full invalidation and not on every
        // toolbar-triggered pass.
        if ((dirtyFlags & 0x2L) != 0) {
            this.recyclerView.setLayoutManager(android.arch.lifecycle.a_2.a_3.b(getRoot().getContext()));
        }
        executeBindingsOn(this.toolBarLayout);
    }

    public static ActivitySelectedBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_selected_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySelectedBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the toolbar as well keeps both in step when the layout manager is set
        // again.
        toolBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
