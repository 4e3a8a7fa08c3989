/*
 * Gives typed access to the views of a loading placeholder: a loading frame, a no-data panel with
 * its description text, and a reload button. Nothing is bound from data. executeBindings only
 * clears the dirty flag, so the views are driven entirely by the code that holds this binding. Bit
 * 0x1 marks a pending rebind; the constructor and invalidateAll set it.
 */
package com.zenralix.meetyou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenralix.meetyou.R;

public final class LoadingLayoutBinding extends android.databinding.ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // All four child views are found by id into slots 1 to 4; slot 0 is the root.
        sViewsWithIds.put(R.id.no_data, 1);
        sViewsWithIds.put(R.id.result_desc, 2);
        sViewsWithIds.put(R.id.reload, 3);
        sViewsWithIds.put(R.id.loading, 4);
    }

    public final LinearLayout noDataLayout;
    public final TextView reloadButton;
    public final FrameLayout loadingLayout;
    private final FrameLayout rootLayout;
    public final TextView resultDescText;
    private long dirtyFlags = -1;

    private LoadingLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The root is the only tagged view, so it is the only tag cleared below.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, null, sViewsWithIds);
        this.loadingLayout = (FrameLayout) bindings[4];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.noDataLayout = (LinearLayout) bindings[1];
        this.reloadButton = (TextView) bindings[3];
        this.resultDescText = (TextView) bindings[2];
        setRootTag(root);
        // rebind dynamics
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public static LoadingLayoutBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/loading_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoadingLayoutBinding(bindingComponent, view);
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
        // Clearing the flag is all a bind does, so hasPendingBindings turns false after the first
        // pass.
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flag and schedules a pass, which changes no view.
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
