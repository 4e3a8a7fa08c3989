/*
 * Binds a layout holding a description text, an image and an ok text, all found by view id and
 * exposed as public fields. The layout has no variables or expressions, so each binding pass only
 * clears the dirty flag. bind() checks the root tag and calls the private constructor, which maps
 * the views and schedules one pass; invalidateAll() can schedule more.
 */
package com.zenralix.meetyou.databinding;

import android.util.SparseIntArray;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenralix.meetyou.R;

public final class DialogFeatureSuccessBinding extends android.databinding.ViewDataBinding  {
    
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root, so
     * the ids use slots 1 to 3, which is why the size passed below is 4.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.desc, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.ok, 3);

    }

    /**
     * Only bit 0 is used here. The initial value of -1 marks everything dirty until the
     * constructor narrows it to 1.
     */
    private long mDirtyFlags = -1L;
    
    // views
    public final TextView desc;
    public final ImageView image;
    public final TextView ok;
    private final LinearLayout root;

    private DialogFeatureSuccessBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, null, sViewsWithIds);
        this.desc = (TextView) bindings[1];
        this.image = (ImageView) bindings[2];
        this.root = (LinearLayout) bindings[0];
        // Clears the binding tag on the root; the id-mapped views have none to clear.
        this.root.setTag(null);
        this.ok = (TextView) bindings[3];
        setRootTag(root);
        synchronized(this) {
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


    /**
     * With nothing to bind, a pass only resets the flags, so hasPendingBindings() turns false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public static DialogFeatureSuccessBinding bind(final android.view.View view, android.databinding.DataBindingComponent component)
        {
        // The data binding layout processing writes this tag on the root. A view from any other
        // layout is rejected with a RuntimeException instead of being cast wrongly.
        if (!"layout/dialog_feature_success_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogFeatureSuccessBinding(component, view);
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
        return false;
    }
}
