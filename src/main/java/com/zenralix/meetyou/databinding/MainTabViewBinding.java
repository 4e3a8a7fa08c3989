/*
 * Exposes the tab bar of a main screen: a radio group and a focus tip text view on a frame root.
 * No data is bound. executeBindings only clears the single dirty bit 0x1, which the constructor
 * and invalidateAll set. All view state is handled by the code holding this binding.
 */
package com.zenralix.meetyou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenralix.meetyou.R;

public final class MainTabViewBinding extends android.databinding.ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Six ids map to slots 1 to 6. Only the radio group (slot 1) and focusTip (slot 6) are
        // kept in fields; the four views in slots 2 to 5 are looked up but not stored.
        sViewsWithIds.put(R.id.main_radio_group, 1);
        sViewsWithIds.put(R.id.main_all_user, 2);
        sViewsWithIds.put(R.id.main_popular, 3);
        sViewsWithIds.put(R.id.main_search, 4);
        sViewsWithIds.put(R.id.main_setting, 5);
        sViewsWithIds.put(R.id.focus_tip, 6);
    }

    public final RadioGroup radioGroup;
    public final TextView focusTip;
    private final FrameLayout rootLayout;
    private long dirtyFlags = -1;

    private MainTabViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root plus the six ids listed above.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, null, sViewsWithIds);
        this.focusTip = (TextView) bindings[6];
        this.radioGroup = (RadioGroup) bindings[1];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dynamics
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public static MainTabViewBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/main_tab_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainTabViewBinding(bindingComponent, view);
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
        // A pass does nothing beyond marking the binding clean.
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Requests a pass that writes no view.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected because the layout declares none.
        return false;
    }
}
