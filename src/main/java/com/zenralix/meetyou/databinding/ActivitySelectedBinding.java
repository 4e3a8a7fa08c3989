package com.zenralix.meetyou.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.zenralix.meetyou.R;

/**
 * Binding for "layout/activity_selected_0": a LinearLayout root, the RecyclerView at slot 1 and
 * the included toolbar at slot 2. It has no id lookups.
 */
public final class ActivitySelectedBinding extends android.databinding.h {

    private static final android.support.v4.a.b sIncludes;
    public final RecyclerView recyclerView;
    public final ToolBarLayoutBinding toolBarLayout;
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new android.support.v4.a.b(3);
        // The include sits under the root. The constructor reads slot 2 as the toolbar binding.
        sIncludes.a(0, new String[]{"tool_bar_layout"}, new int[]{2}, new int[]{R.layout.tool_bar_layout});
    }

    private ActivitySelectedBinding(android.arch.lifecycle.b lifecycleOwner, View root) {
        super(root, 1);
        final Object[] bindings = a(lifecycleOwner, root, 3, sIncludes, null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.toolBarLayout = (ToolBarLayoutBinding) bindings[2];
        b(this.toolBarLayout);
        a(root);
        synchronized (this) {
            // 0x2 marks the initial pass. 0x1 is raised only by toolbar field 0.
            mDirtyFlags = 0x2L;
        }
        this.toolBarLayout.j();
        e();
    }

    @Override
    public final boolean c() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work here or in the included toolbar both count as dirty.
        return toolBarLayout.c();
    }

    @Override
    protected final boolean a(int localFieldId, int fieldId) {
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
                    // A toolbar change sets only 0x1, which does not reinstall the layout manager.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void b() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the constructor sets 0x2, so the layout manager is installed once. Later passes
        // caused by the toolbar leave any manager set elsewhere untouched.
        if ((dirtyFlags & 0x2L) != 0) {
            this.recyclerView.setLayoutManager(android.arch.lifecycle.a_2.a_3.b(d().getContext()));
        }
        a(this.toolBarLayout);
    }

    public static ActivitySelectedBinding bind(View view, android.arch.lifecycle.b bindingComponent) {
        // A missing or different tag throws a RuntimeException.
        if (!"layout/activity_selected_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySelectedBinding(bindingComponent, view);
    }
}
