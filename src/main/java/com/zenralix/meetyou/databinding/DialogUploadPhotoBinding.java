/*
 * Binds an upload-photo dialog layout with a confirm text and a cancel text, found by id and
 * exposed as public fields for callers to wire up. The layout has no variables, so a binding pass
 * only clears the dirty flag. bind() validates the root tag before constructing, and
 * invalidateAll() re-marks the binding dirty.
 */
package com.zenralix.meetyou.databinding;

import android.util.SparseIntArray;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenralix.meetyou.R;

public final class DialogUploadPhotoBinding extends android.databinding.ViewDataBinding  {
    
    /**
     * confirm maps to slot 1 and cancel to slot 2. The constructor must read the same slots, or
     * the two fields would be swapped.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.confirm, 1);
        sViewsWithIds.put(R.id.cancel, 2);

    }

    private long mDirtyFlags = -1L;
    
    // views
    public final TextView cancelText;
    public final TextView confirmText;
    /**
     * Slot 0 holds the root, whose binding tag is cleared once it is mapped.
     */
    private final LinearLayout root;

    private DialogUploadPhotoBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
        this.cancelText = (TextView) bindings[2];
        this.confirmText = (TextView) bindings[1];
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        synchronized(this) {
                // Leaves one pending pass, so hasPendingBindings() is true until executeBindings()
                // runs.
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public static DialogUploadPhotoBinding bind(final android.view.View view, android.databinding.DataBindingComponent component)
        {
        // The tag comes from the layout processing; a view inflated from another layout is
        // rejected with a RuntimeException.
        if (!"layout/dialog_upload_photo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogUploadPhotoBinding(component, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is reported as unknown.
        return false;
    }
}
