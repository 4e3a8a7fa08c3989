/*
 * Binds the main screen: a root frame layout holding a main view pager and a main tab view, both
 * exposed as public fields. With no variables, the dirty bit 0x1 only marks a pending rebind,
 * which executeBindings clears.
 */
package com.zenralix.meetyou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.main.MainTabView;
import com.zenralix.meetyou.module.main.MainViewPager;

public final class ActivityMainBinding extends android.databinding.ViewDataBinding {

    private static final SparseIntArray sViewsWithIds;
    public final MainTabView mainTabView;
    public final MainViewPager mainViewPager;
    private FrameLayout rootFrame;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // The pager takes slot 1, the tab view slot 2, and the root slot 0.
        sViewsWithIds.put(R.id.main_view_pager, 1);
        sViewsWithIds.put(R.id.main_tab_view, 2);
    }

    private ActivityMainBinding(android.databinding.DataBindingComponent lifecycleOwner, View root) {
        super(lifecycleOwner, root, 0);
        // Three slots and no included layouts.
        final Object[] bindings = mapBindings(lifecycleOwner, root, 3, null, sViewsWithIds);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.mainTabView = (MainTabView) bindings[2];
        this.mainViewPager = (MainViewPager) bindings[1];
        setRootTag(root);
        synchronized (this) {
            // Sets the single bit so the binding counts as pending until its first pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static ActivityMainBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; otherwise a RuntimeException naming the tag found
        // is thrown.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x1 instead of OR-ing it in is enough because it is the only bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every variable id, since the layout declares none.
        return false;
    }
}
