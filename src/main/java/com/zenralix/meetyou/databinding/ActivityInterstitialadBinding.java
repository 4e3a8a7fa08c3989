/*
 * Binds the interstitial ad layout: a root frame layout with an inner container, an ad container,
 * a remove text and a close image. The last three are exposed as public fields. There are no
 * variables, so the single dirty bit 0x1 only tracks whether a rebind is pending, and
 * executeBindings just clears it.
 */
package com.zenralix.meetyou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenralix.meetyou.R;

public final class ActivityInterstitialadBinding extends android.databinding.ViewDataBinding {

    private static final SparseIntArray sViewsWithIds;
    public final ImageView adClose;
    public final FrameLayout adContainer;
    public final TextView adRemove;
    private final FrameLayout container;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 come from view ids; slot 0 is the root.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.ad_container, 2);
        sViewsWithIds.put(R.id.ad_remove, 3);
        sViewsWithIds.put(R.id.ad_close, 4);
    }

    private ActivityInterstitialadBinding(android.databinding.DataBindingComponent lifecycleOwner, View root) {
        super(lifecycleOwner, root, 0);
        final Object[] bindings = mapBindings(lifecycleOwner, root, 5, null, sViewsWithIds);
        this.adClose = (ImageView) bindings[4];
        this.adContainer = (FrameLayout) bindings[2];
        this.adRemove = (TextView) bindings[3];
        this.container = (FrameLayout) bindings[0];
        // Only the root's tag is cleared; the id-mapped views are found by id and keep their tags.
        this.container.setTag(null);
        setRootTag(root);
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Nothing is written to the views; clearing the flag makes hasPendingBindings return
        // false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static ActivityInterstitialadBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws for a view not inflated from this layout and reports the tag it found.
        if (!"layout/activity_interstitialad_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityInterstitialadBinding(bindingComponent, view);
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
        // No variables exist here, so every id is refused with false.
        return false;
    }
}
