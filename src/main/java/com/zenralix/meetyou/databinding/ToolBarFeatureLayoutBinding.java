/*
 * Binds a toolbar layout whose root is the Toolbar itself, with one text view inside it. The
 * layout has no variables. Each flagged rebind only sets the text view's click listener to null,
 * clearing any listener set on it directly beforehand. Bit 0x2 is the dirty bit set by the
 * constructor and invalidateAll, and it lies inside the 3L mask that executeBindings tests.
 */
package com.zenralix.meetyou.databinding;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

import com.zenralix.meetyou.R;

public final class ToolBarFeatureLayoutBinding extends android.databinding.ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // R.id.title maps to slot 2, while the constructor reads titleText from slot 1 and the
        // Toolbar root from slot 0.
        sViewsWithIds.put(R.id.title, 2);
    }

    private final AppCompatTextView titleText;
    private Toolbar toolbar;
    private long dirtyFlags = -1;

    private ToolBarFeatureLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots are allocated for the toolbar root and its children.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
        this.titleText = (AppCompatTextView) bindings[1];
        this.titleText.setTag(null);
        this.toolbar = (Toolbar) bindings[0];
        // The root's tag is cleared after it is stored, as is the text view's.
        this.toolbar.setTag(null);
        setRootTag(root);
        // rebind dynamics
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public static ToolBarFeatureLayoutBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/tool_bar_feature_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ToolBarFeatureLayoutBinding(bindingComponent, view);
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
        if ((3L & dirtyFlags) != 0) {
            // Runs on every full rebind, so a listener that outside code sets on titleText is
            // removed again after invalidateAll.
            this.titleText.setOnClickListener(null);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 falls inside the 3L mask, so the next pass clears titleText's listener.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is rejected because no variables are declared.
        return false;
    }
}
