/*
 * Holds references to a settings row's title text and arrow icon. The layout has no bound
 * variables, so executeBindings only clears the dirty flag. The constructor sets bit 0x1 and
 * requests one pass, and invalidateAll does the same.
 */
package com.zenralix.meetyou.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenralix.meetyou.R;

public final class ItemSettingViewBinding extends ViewDataBinding  {

    private static final SparseIntArray sViewsWithIds;
    static {
        // The title sits at slot 1 and the arrow at slot 2, both found by ID; slot 0 is the tagged
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.arrow, 2);
    }
    
    // views
    public final ImageView arrowIcon;
    public final TextView titleText;
    private final LinearLayout rootLayout;
    // runtime
    private long dirtyFlags = -1;

    private ItemSettingViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots are filled: the root at 0, the title at 1 and the arrow at 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
        this.arrowIcon = (ImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        setRootTag(root);
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return dirtyFlags != 0;
        }
    }

    /**
     * Throws a RuntimeException unless the root's tag equals this layout's marker string.
     */
    public static ItemSettingViewBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_setting_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSettingViewBinding(bindingComponent, view);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int what) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
