/*
 * Binds a liked-list fragment layout and exposes its toolbar, recycler view and loading view, all
 * found by id, as public fields. No variables or expressions exist, so each pass only clears the
 * dirty flag. The fragment is expected to drive the recycler and loading views itself. bind()
 * checks the root tag, the constructor maps the views and requests one pass, and invalidateAll()
 * can request more.
 */
package com.zenralix.meetyou.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.widget.LinearLayout;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.widget.LoadingView;
import com.zenralix.meetyou.module.widget.TitleView;

public final class FragmentLikedBinding extends android.databinding.ViewDataBinding  {
    
    /**
     * The ids take slots 1 to 3 because slot 0 is the root; the constructor reads back exactly
     * those slots.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.recycle_view, 2);
        sViewsWithIds.put(R.id.load_view, 3);

    }

    /**
     * Only bit 0 is used. -1 marks everything dirty until the constructor sets it to 1.
     */
    private long mDirtyFlags = -1L;
    
    // views
    public final LoadingView loadView;
    private final LinearLayout root;
    public final RecyclerView recycleView;
    public final TitleView toolbar;

    private FragmentLikedBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, null, sViewsWithIds);
        this.loadView = (LoadingView) bindings[3];
        this.root = (LinearLayout) bindings[0];
        // Only the root has a binding tag to clear; the id-mapped views are left as they are.
        this.root.setTag(null);
        this.recycleView = (RecyclerView) bindings[2];
        this.toolbar = (TitleView) bindings[1];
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
     * With nothing bound, the pass only resets the flag so hasPendingBindings() reports false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public static FragmentLikedBinding bind(final android.view.View view, android.databinding.DataBindingComponent component)
        {
        // A mismatched or missing root tag means the view was not inflated from this layout, and a
        // RuntimeException is thrown.
        if (!"layout/fragment_liked_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLikedBinding(component, view);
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
        // Every variable id returns false, since the layout declares none.
        return false;
    }
}
