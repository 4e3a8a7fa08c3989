package com.zenralix.meetyou.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The layout root itself is the RecyclerView, so there is one slot and no id map.
 */
public final class MeViewBinding extends android.databinding.h {
    public final RecyclerView recyclerView;
    private long dirtyFlags = -1;

    private MeViewBinding(android.arch.lifecycle.b bindingComponent, View root) {
        super(root, 0);
        final Object[] bindings = a(bindingComponent, root, 1, null, null);
        this.recyclerView = (RecyclerView) bindings[0];
        this.recyclerView.setTag(null);
        a(root);
        // rebind dynamics
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        e();
    }

    public static MeViewBinding bind(View view, android.arch.lifecycle.b bindingComponent) {
        if (!"layout/me_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MeViewBinding(bindingComponent, view);
    }

    @Override
    public boolean c() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean a(int localFieldId, int fieldId) {
        return false;
    }

    @Override
    protected void b() {
        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 0x1 is set only in the constructor, so the layout manager is installed once. Later
        // passes keep whatever manager the view has.
        if ((1L & dirtyFlags) != 0) {
            this.recyclerView.setLayoutManager(android.arch.lifecycle.a_2.a_3.b(d().getContext()));
        }
    }
}
