/*
 * Binds the edit screen layout: a root linear layout holding an included toolbar binding and an
 * edit view pager. The constructor maps the views into slots, registers the toolbar as a contained
 * binding and schedules a first rebind. Bit 0x1 of the dirty flags marks a change reported by the
 * toolbar and bit 0x2 marks a full invalidation. There are no expressions of its own, so
 * executeBindings only clears the flags and forwards to the toolbar.
 */
package com.zenralix.meetyou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.main.me.edit.viewpager.EditViewPager;

public final class ActivityEditBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final EditViewPager editViewPager;
    private final LinearLayout rootLayout;
    public final ToolBarLayoutBinding toolBarLayout;
    private long mDirtyFlags = -1L;

    static {
        // Three slots: the root at 0, the toolbar included under the root at 1, and the view pager
        // at 2 found by its id.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"tool_bar_layout"}, new int[]{1}, new int[]{R.layout.tool_bar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_vp, 2);
    }

    private ActivityEditBinding(android.databinding.DataBindingComponent lifecycleOwner, View root) {
        // The 1 reserves one observed slot, local field id 0, which onFieldChange routes to the
        // toolbar binding.
        super(lifecycleOwner, root, 1);
        final Object[] bindings = mapBindings(lifecycleOwner, root, 3, sIncludes, sViewsWithIds);
        this.editViewPager = (EditViewPager) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolBarLayout = (ToolBarLayoutBinding) bindings[1];
        setContainedBinding(this.toolBarLayout);
        setRootTag(root);
        synchronized (this) {
            // Starts from the full-invalidation bit so the first pass treats everything as dirty;
            // the -1L field default is replaced here.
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
        // Pending work in the toolbar also counts, so a clean parent with a dirty toolbar still
        // reports true.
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
                    // Field id 0 is the only change that marks this binding dirty; any other id
                    // returns false.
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
        executeBindingsOn(this.toolBarLayout);
    }

    public static ActivityEditBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, so a view from another layout fails here instead
        // of at a later cast.
        if (!"layout/activity_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEditBinding(bindingComponent, view);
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
        return false;
    }
}
