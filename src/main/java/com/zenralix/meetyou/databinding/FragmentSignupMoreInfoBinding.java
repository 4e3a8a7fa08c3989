/*
 * Binds a layout with a LinearLayout root to a toolbar and three text views, exposed as public
 * final fields for the owning screen to fill in. The binding has no variables and observes
 * nothing. Its only dirty state is the single bit set at construction and by invalidateAll, which
 * executeBindings clears without touching any view.
 */
package com.zenralix.meetyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.widget.Toolbar;

public final class FragmentSignupMoreInfoBinding extends ViewDataBinding {

    /**
     * Maps each view id to its slot in the array from mapBindings; slot 0 is the root, so these
     * ids start at 1.
     */
    private static final SparseIntArray sViewsWithIds;
    public final Toolbar toolbar;
    public final TextView tvBio;
    public final TextView tvInterested;
    public final TextView tvTags;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_tags, 2);
        sViewsWithIds.put(R.id.tv_interested, 3);
        sViewsWithIds.put(R.id.tv_bio, 4);
    }

    private FragmentSignupMoreInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1;
        // Five slots: the root plus the four id-mapped views, so the casts below depend on these
        // slot numbers matching sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 5, null, sViewsWithIds);
        this.rootLayout = ((LinearLayout) bindings[0]);
        // The root's layout tag has already been checked by bind, so it is cleared once the views
        // are mapped.
        this.rootLayout.setTag(null);
        this.toolbar = ((Toolbar) bindings[1]);
        this.tvBio = ((TextView) bindings[4]);
        this.tvInterested = ((TextView) bindings[3]);
        this.tvTags = ((TextView) bindings[2]);
        // Attaches this binding to the root view so the binding library can look it up from that
        // view later.
        setRootTag(root);
        synchronized (this) {
            // A nonzero value makes hasPendingBindings report true until the executeBindings
            // scheduled by requestRebind clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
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

    public static FragmentSignupMoreInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from any other layout is rejected, and so is a null tag, since equals on
        // the literal returns false for null.
        if (!"layout/fragment_signup_more_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSignupMoreInfoBinding(bindingComponent, view);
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
        return false;
    }
}
