/*
 * Binds a footer layout with a refresh icon and a no-data text. It has no variables, so its only
 * work is looking up the views and keeping the dirty state. bind checks the root tag before
 * building the instance, and executeBindings just clears the pending flag set by the constructor
 * or by invalidateAll.
 */
package com.zenralix.meetyou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenralix.meetyou.R;

public final class ItemFootViewBinding extends android.databinding.ViewDataBinding
{

    // view ids mapped to their index in the bound views array
    private static final SparseIntArray sViewsWithIds;
    /**
     * Only bit 1 is used, meaning a rebind is pending.
     */
    private long dirtyFlags;
    private final FrameLayout rootLayout;
    public final TextView noDataText;
    public final ImageView refreshIcon;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_view, 1);
        sViewsWithIds.put(R.id.no_data, 2);
    }

    private ItemFootViewBinding(android.databinding.DataBindingComponent component, View view)
    {
        super(component, view, 0);
        dirtyFlags = -1L;
        // Three views: the root at index 0 is found by its tag, and indices 1 and 2 come from the
        // id table.
        Object views[] = mapBindings(component, view, 3, null, sViewsWithIds);
        rootLayout = (FrameLayout)views[0];
        rootLayout.setTag(null);
        noDataText = (TextView)views[2];
        refreshIcon = (ImageView)views[1];
        setRootTag(view);
        synchronized (this)
        {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    public static ItemFootViewBinding bind(View view, android.databinding.DataBindingComponent component)
    {
        // A view with any other tag, or with none, leads to the RuntimeException below.
        if ("layout/item_foot_view_0".equals(view.getTag()))
        {
            return new ItemFootViewBinding(component, view);
        } else
        {
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        }
    }

    protected boolean onFieldChange(int i, Object object, int j)
    {
        return false;
    }

    protected void executeBindings()
    {
        synchronized (this)
        {
            // No view takes a bound value, so clearing the flag is the whole pass, and
            // hasPendingBindings then returns false.
            dirtyFlags = 0L;
            return;
        }
    }

    public boolean hasPendingBindings()
    {
        boolean flag = false;
        synchronized (this)
        {
            if (dirtyFlags != 0L)
            {
                flag = true;
            }
        }
        return flag;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so every id is rejected.
        return false;
    }
}
