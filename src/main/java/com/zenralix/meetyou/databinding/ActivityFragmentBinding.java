package com.zenralix.meetyou.databinding;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Binding for "layout/activity_fragment_0": only a FrameLayout root, with no variables, includes
 * or id lookups.
 */
public final class ActivityFragmentBinding extends android.databinding.h {

    private FrameLayout container;
    private long mDirtyFlags = -1L;

    private ActivityFragmentBinding(android.arch.lifecycle.b lifecycleOwner, View root) {
        super(root, 0);
        // One slot, and both tables are null, so only the root is captured.
        final Object[] bindings = a(lifecycleOwner, root, 1, null, null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        a(root);
        synchronized (this) {
            // 0x1 is the only flag. It stays pending until b() clears it.
            mDirtyFlags = 0x1L;
        }
        e();
    }

    @Override
    public final boolean c() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected final boolean a(int localFieldId, int fieldId) {
        return false;
    }

    @Override
    protected final void b() {
        // Nothing depends on a variable, so the pass only clears the flag.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static ActivityFragmentBinding bind(View view, android.arch.lifecycle.b bindingComponent) {
        // A missing or different tag throws a RuntimeException.
        if (!"layout/activity_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFragmentBinding(bindingComponent, view);
    }
}
