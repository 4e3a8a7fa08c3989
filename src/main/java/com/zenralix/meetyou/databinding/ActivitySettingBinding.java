/*
 * Binds the settings screen: a linear layout root with an included toolbar and a recycler view
 * exposed as settingRecyclerView. Bit 0x2 marks full invalidation and bit 0x1 a change reported by
 * the toolbar. Neither bit drives any expression here, so executeBindings clears them and forwards
 * to the toolbar's bindings.
 */
package com.zenralix.meetyou.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.zenralix.meetyou.R;

public final class ActivitySettingBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final RecyclerView settingRecyclerView;
    public final ToolBarLayoutBinding toolBarLayout;
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        // Three slots: the root at 0, the toolbar included under the root at 1, and the recycler
        // view at 2 mapped by id.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"tool_bar_layout"}, new int[]{1}, new int[]{R.layout.tool_bar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setting_rv, 2);
    }

    private ActivitySettingBinding(android.databinding.DataBindingComponent lifecycleOwner, View root) {
        // One observed slot, local field id 0, which onFieldChange sends to the toolbar handler.
        super(lifecycleOwner, root, 1);
        final Object[] bindings = mapBindings(lifecycleOwner, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.settingRecyclerView = (RecyclerView) bindings[2];
        this.toolBarLayout = (ToolBarLayoutBinding) bindings[1];
        setContainedBinding(this.toolBarLayout);
        setRootTag(root);
        synchronized (this) {
            // The full-invalidation bit comes first, and the toolbar is invalidated too, so both
            // bind on the first pass.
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
        // Also true when only the toolbar has work left.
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
                    // Only field id 0 from the toolbar marks this binding dirty; other ids return
                    // false.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs on every pass, whichever bit was set.
        executeBindingsOn(this.toolBarLayout);
    }

    public static ActivitySettingBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws for a root view that lacks this layout's tag.
        if (!"layout/activity_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySettingBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        toolBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id returns false.
        return false;
    }
}
