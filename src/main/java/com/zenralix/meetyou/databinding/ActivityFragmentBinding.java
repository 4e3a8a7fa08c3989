/*
 * Binds a layout made of a single frame layout container with no variables and no expressions, so
 * a rebind only clears the dirty flag.
 */
package com.zenralix.meetyou.databinding;

import android.view.View;
import android.widget.FrameLayout;

public final class ActivityFragmentBinding extends android.databinding.ViewDataBinding {

    private FrameLayout container;
    private long mDirtyFlags = -1L;

    private ActivityFragmentBinding(android.databinding.DataBindingComponent lifecycleOwner, View root) {
        super(lifecycleOwner, root, 0);
        // One slot, the root container, with no includes and no id-mapped views.
        final Object[] bindings = mapBindings(lifecycleOwner, root, 1, null, null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // 0x1 is the only bit used and means full invalidation; the constructor and
            // invalidateAll both set it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True only between an invalidation and the next executeBindings, which resets the
            // flag to zero.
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

    public static ActivityFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root view without this layout's tag throws instead of being bound.
        if (!"layout/activity_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFragmentBinding(bindingComponent, view);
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
        return false;
    }
}
