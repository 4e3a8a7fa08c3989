/*
 * Binds a rename layout with a LinearLayout root to a single EditText, exposed as a public final
 * field. Nothing is bound from data. executeBindings only clears the dirty bit set at construction
 * and by invalidateAll, leaving the input's text to the caller.
 */
package com.zenralix.meetyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zenralix.meetyou.R;

public final class ItemEditNameBinding extends ViewDataBinding {

    /**
     * Holds one entry, putting the rename input in slot 1 after the root.
     */
    private static final SparseIntArray sViewsWithIds;
    public final EditText renameInput;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rename, 1);
    }

    private ItemEditNameBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1;
        // Two slots; the input is read from slot 1, matching its entry in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 2, null, sViewsWithIds);
        this.rootLayout = ((LinearLayout) bindings[0]);
        // The layout tag on the root was checked in bind and is cleared after mapping.
        this.rootLayout.setTag(null);
        this.renameInput = ((EditText) bindings[1]);
        setRootTag(root);
        synchronized (this) {
            // Marks a rebind as pending until executeBindings resets the flags to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True only between a rebind request and the executeBindings that follows it.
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

    public static ItemEditNameBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any root not tagged for this layout, including an untagged one, and names the
        // tag found.
        if (!"layout/item_edit_name_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemEditNameBinding(bindingComponent, view);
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
        // The layout has no variables, so every id returns false.
        return false;
    }
}
