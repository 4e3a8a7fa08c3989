/*
 * Binds a single-page layout with a LinearLayout root to one EditText for the bio, exposed as a
 * public final field. No data is bound. executeBindings only resets the dirty bit that
 * construction and invalidateAll set.
 */
package com.zenralix.meetyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zenralix.meetyou.R;

public final class ItemBioPageBinding extends ViewDataBinding {

    /**
     * Holds one entry: the bio input in slot 1, after the root in slot 0.
     */
    private static final SparseIntArray sViewsWithIds;
    public final EditText etBio;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_bio, 1);
    }

    private ItemBioPageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1;
        // Two slots: the root and the bio input, which the cast below reads from slot 1.
        Object[] bindings = mapBindings(bindingComponent, root, 2, null, sViewsWithIds);
        this.etBio = ((EditText) bindings[1]);
        this.rootLayout = ((LinearLayout) bindings[0]);
        // The root's layout tag was checked by bind and is cleared once the views are mapped.
        this.rootLayout.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Leaves a rebind pending until executeBindings runs, so hasPendingBindings reports
            // true until then.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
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

    public static ItemBioPageBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any root not tagged for this layout, including one with a null tag, throws with the tag
        // found.
        if (!"layout/item_bio_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBioPageBinding(bindingComponent, view);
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
        // With no variables declared, every id returns false.
        return false;
    }
}
