/*
 * Gives typed access to the refresh indicator layout: a FrameLayout root and one ImageView. With
 * no binding variables, the pass that runs after construction or invalidateAll only clears the
 * single dirty bit, and setVariable rejects every id.
 */
package com.zenralix.meetyou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenralix.meetyou.R;

public final class DefaultRefreshViewBinding extends android.databinding.ViewDataBinding {

    private static final SparseIntArray viewIdMap;
    public final ImageView refreshImage;
    private final FrameLayout refreshContainer;
    private long dirtyFlags = -1;

    private DefaultRefreshViewBinding(android.databinding.DataBindingComponent component, View view) {
        super(component, view, 0);

        // Two slots: the root at 0 and the refresh_view image at 1, as registered in the static
        // block.
        Object[] os = mapBindings(component, view, 2, null, viewIdMap);
        this.refreshContainer = (FrameLayout) os[0];
        this.refreshContainer.setTag(null);
        this.refreshImage = (ImageView) os[1];
        setRootTag(view);
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public static DefaultRefreshViewBinding bind(View view, android.databinding.DataBindingComponent component) {
        // Throws unless the root carries this layout's tag, null included.
        if (!"layout/default_refresh_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new DefaultRefreshViewBinding(component, view);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int type, Object object, int field) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        // No values are bound, so the pass only clears the flag.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    static {
        viewIdMap = new SparseIntArray();
        // Maps the refresh_view ID to slot 1, which the constructor casts to ImageView.
        viewIdMap.put(R.id.refresh_view, 1);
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
        // No variable ids exist for this layout, so every id returns false.
        return false;
    }
}
