/*
 * Holds the views of a title bar layout and writes a fixed "0" into countText whenever a rebind is
 * flagged. The layout declares no binding variables, so setVariable rejects every id and the only
 * dirty source is bit 0x2 from the constructor and invalidateAll. btnBack, btnSave and titleText
 * are exposed for callers to configure; the binding never writes to them.
 */
package com.zenralix.meetyou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenralix.meetyou.R;

public final class LayoutTitleBinding extends android.databinding.ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These three views are found by id into slots 2 to 4. countText is tagged and lands in
        // slot 1.
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.save, 4);
    }

    public final TextView countText;
    public final ImageView btnBack;
    public final ImageView btnSave;
    public final TextView titleText;
    private final FrameLayout rootLayout;
    private long dirtyFlags = -1;

    private LayoutTitleBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root, the tagged countText, and the three views looked up by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, null, sViewsWithIds);
        this.btnBack = (ImageView) bindings[2];
        this.countText = (TextView) bindings[1];
        this.countText.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.btnSave = (ImageView) bindings[4];
        this.titleText = (TextView) bindings[3];
        setRootTag(root);
        // rebind dynamics
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public static LayoutTitleBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/layout_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutTitleBinding(bindingComponent, view);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Stays null on a clean pass, and the setText call below is skipped in that case as well.
        String countJavaLangStringT = null;
        if ((3L & dirtyFlags) != 0) {
            // The value is a constant, so every flagged rebind resets countText to "0" and
            // overwrites any text set on it directly in between.
            countJavaLangStringT = "0";
        }
        if ((3L & dirtyFlags) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countText, (CharSequence) countJavaLangStringT);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is inside the 3L mask, so the next pass rewrites countText.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist for this layout, so every id is rejected.
        return false;
    }
}
