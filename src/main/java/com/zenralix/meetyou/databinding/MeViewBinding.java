/*
 * Binds a layout whose root is itself a RecyclerView, and sets that view's layout manager on each
 * flagged rebind. Bit 0x1 is the only dirty bit. The constructor and invalidateAll set it, and
 * executeBindings clears it.
 */
package com.zenralix.meetyou.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class MeViewBinding extends android.databinding.ViewDataBinding {
    public final RecyclerView recyclerView;
    private long dirtyFlags = -1;

    private MeViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot and no id map: the root RecyclerView is the only view held.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        this.recyclerView = (RecyclerView) bindings[0];
        // Clears the binding tag on the root after it is stored in recyclerView.
        this.recyclerView.setTag(null);
        setRootTag(root);
        // rebind dynamics
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public static MeViewBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/me_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MeViewBinding(bindingComponent, view);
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
        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((1L & dirtyFlags) != 0) {
            // The layout manager is the result of a_3.b called with the root view's Context. Each
            // invalidateAll therefore sets the result of another call on the same RecyclerView.
            this.recyclerView.setLayoutManager(android.arch.lifecycle.a_2.a_3.b(getRoot().getContext()));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the bit tested above, so this re-runs the layout manager assignment.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
