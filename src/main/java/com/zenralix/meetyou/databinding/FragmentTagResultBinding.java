/*
 * Binds a list screen with a LinearLayout root: a title bar, a NestedRefreshLayout wrapping a
 * RecyclerView, and a LoadingView, all as public final fields. The binding has no variables or
 * observables, so executeBindings does no view work and only clears the dirty bit. Setting up the
 * list, the refresh behaviour and the loading state is left to the code holding these fields.
 */
package com.zenralix.meetyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.widget.LoadingView;
import com.zenralix.meetyou.module.widget.TitleView;
import com.zenralix.meetyou.support.kit.RVExtension.NestedRefreshLayout;

public final class FragmentTagResultBinding extends ViewDataBinding {

    /**
     * Maps the four child ids to slots 1 to 4; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    public final LoadingView loadView;
    public final RecyclerView recyclerView;
    public final NestedRefreshLayout refreshView;
    public final TitleView toolbar;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.refresh_view, 2);
        sViewsWithIds.put(R.id.recycle_view, 3);
        sViewsWithIds.put(R.id.load_view, 4);
    }

    private FragmentTagResultBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1;
        // Five slots in all; the slot each id was given in sViewsWithIds decides which array entry
        // each cast below reads.
        Object[] bindings = mapBindings(bindingComponent, root, 5, null, sViewsWithIds);
        this.loadView = ((LoadingView) bindings[4]);
        this.rootLayout = ((LinearLayout) bindings[0]);
        // The layout tag on the root was checked in bind and is cleared after mapping.
        this.rootLayout.setTag(null);
        this.recyclerView = ((RecyclerView) bindings[3]);
        this.refreshView = ((NestedRefreshLayout) bindings[2]);
        this.toolbar = ((TitleView) bindings[1]);
        setRootTag(root);
        synchronized (this) {
            // The single dirty bit stays set until executeBindings runs, which keeps
            // hasPendingBindings true in the meantime.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reports whether a rebind requested at construction or by invalidateAll has not yet
            // run.
            return mDirtyFlags != 0;
        }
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

    public static FragmentTagResultBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for this layout; any other tag, or none, throws with the tag
        // found.
        if (!"layout/fragment_tag_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTagResultBinding(bindingComponent, view);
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
        // The layout declares no variables, so every id returns false.
        return false;
    }
}
