/*
 * Binds a row layout with a LinearLayout root to a title text, a value text and a user icon, all
 * as public final fields. Nothing is bound from data. executeBindings only clears the dirty bit
 * that construction and invalidateAll set, so the row's content is set by whoever holds the
 * binding.
 */
package com.zenralix.meetyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenralix.meetyou.R;

public final class ItemEditViewBinding extends ViewDataBinding {

    /**
     * Maps title, value and icon to slots 1 to 3; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView title;
    public final ImageView userIcon;
    public final TextView value;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.value, 2);
        sViewsWithIds.put(R.id.user_icon, 3);
    }

    private ItemEditViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1;
        // Four slots; the casts below read value from slot 2 and the icon from slot 3, as
        // sViewsWithIds assigns them.
        Object[] bindings = mapBindings(bindingComponent, root, 4, null, sViewsWithIds);
        this.rootLayout = ((LinearLayout) bindings[0]);
        // bind has already matched the root's layout tag, so it is cleared here.
        this.rootLayout.setTag(null);
        this.title = ((TextView) bindings[1]);
        this.userIcon = ((ImageView) bindings[3]);
        this.value = ((TextView) bindings[2]);
        setRootTag(root);
        synchronized (this) {
            // The pending bit keeps hasPendingBindings true until the scheduled executeBindings
            // runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reports whether a rebind requested at construction or by invalidateAll is still
            // outstanding.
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

    public static ItemEditViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root carrying any other tag, or none, makes this throw with the tag found.
        if (!"layout/item_edit_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemEditViewBinding(bindingComponent, view);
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
        // No variables are declared for this layout, so every id returns false.
        return false;
    }
}
