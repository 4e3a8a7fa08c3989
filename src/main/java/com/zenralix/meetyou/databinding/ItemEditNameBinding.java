package com.zenralix.meetyou.databinding;

import android.arch.lifecycle.b;
import android.databinding.h;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zenralix.meetyou.R;

/**
 * Binding for the rename item: a single text input under the root layout.
 */
public final class ItemEditNameBinding extends h {

    private static final SparseIntArray sViewsWithIds;
    public final EditText renameInput;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        // R.id.rename fills slot 1, which the constructor stores as renameInput.
        sViewsWithIds.put(R.id.rename, 1);
    }

    private ItemEditNameBinding(b bindingComponent, View root) {
        super(root, 0);
        mDirtyFlags = -1;
        Object[] bindings = a(bindingComponent, root, 2, null, sViewsWithIds);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.renameInput = ((EditText) bindings[1]);
        a(root);
        synchronized (this) {
            // Bit 0x1 marks the first pass as pending; this layout has no variables.
            mDirtyFlags = 0x1L;
        }
        e();
    }

    @Override
    public final boolean c() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected final boolean a(int localFieldId, int fieldId) {
        return false;
    }

    @Override
    protected final void b() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static ItemEditNameBinding bind(View view, b bindingComponent) {
        // A wrong tag throws before slot 1 is cast to EditText.
        if (!"layout/item_edit_name_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemEditNameBinding(bindingComponent, view);
    }
}
