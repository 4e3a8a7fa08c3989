/*
 * Binds a form layout with a LinearLayout root to a toolbar and three EditText inputs, exposed as
 * public final fields. Nothing is bound from data. executeBindings only resets the single dirty
 * bit that construction and invalidateAll set, so reading or writing the inputs is left to the
 * code holding the binding.
 */
package com.zenralix.meetyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.widget.Toolbar;

public final class FragmentSignupSocialInfoBinding extends ViewDataBinding {

    /**
     * Slot numbers 1 to 4 for the toolbar and the three inputs; slot 0 is kept for the root.
     */
    private static final SparseIntArray sViewsWithIds;
    public final EditText firstInput;
    public final EditText secondInput;
    public final EditText thirdInput;
    public final Toolbar toolbar;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.editText1, 2);
        sViewsWithIds.put(R.id.editText2, 3);
        sViewsWithIds.put(R.id.editText3, 4);
    }

    private FragmentSignupSocialInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1;
        // Five slots in all, and each cast below must agree with the slot given to its id in
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 5, null, sViewsWithIds);
        this.firstInput = ((EditText) bindings[2]);
        this.secondInput = ((EditText) bindings[3]);
        this.thirdInput = ((EditText) bindings[4]);
        this.rootLayout = ((LinearLayout) bindings[0]);
        // bind has already checked the root's layout tag, so it is cleared here.
        this.rootLayout.setTag(null);
        this.toolbar = ((Toolbar) bindings[1]);
        setRootTag(root);
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings; until it runs, hasPendingBindings stays true because of the
        // 0x1 flag.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True only between a request to rebind and the next executeBindings.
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

    public static FragmentSignupSocialInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root from a different layout, or one with no tag, makes this throw with the tag that
        // was found.
        if (!"layout/fragment_signup_social_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSignupSocialInfoBinding(bindingComponent, view);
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
        // No variables exist in this layout, so any id returns false.
        return false;
    }
}
