/*
 * Binds a search result container holding a RecyclerView and a LoadingView. It has no variables,
 * so it only looks up the views and keeps a pending flag. bind checks the root tag, the
 * constructor and invalidateAll set the flag, and executeBindings clears it without touching any
 * view.
 */
package com.zenralix.meetyou.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.widget.LoadingView;

public final class ItemSearchResultBinding extends android.databinding.ViewDataBinding
{

    // view ids mapped to their index in the bound views array
    private static final SparseIntArray sViewsWithIds;
    public final LoadingView loadView;
    /**
     * Bit 1 is the only bit used, meaning a rebind is pending.
     */
    private long dirtyFlags;
    private final FrameLayout rootLayout;
    public final RecyclerView searchList;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_rv, 1);
        sViewsWithIds.put(R.id.load_view, 2);
    }

    private ItemSearchResultBinding(android.databinding.DataBindingComponent component, View view)
    {
        super(component, view, 0);
        dirtyFlags = -1L;
        // Three views: the root at index 0 is found by its tag, and the list at 1 and the loading
        // view at 2 come from the id table.
        Object views[] = mapBindings(component, view, 3, null, sViewsWithIds);
        loadView = (LoadingView)views[2];
        rootLayout = (FrameLayout)views[0];
        rootLayout.setTag(null);
        searchList = (RecyclerView)views[1];
        setRootTag(view);
        synchronized (this)
        {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    public static ItemSearchResultBinding bind(View view, android.databinding.DataBindingComponent component)
    {
        // Only the matching tag is accepted; anything else throws below.
        if ("layout/item_search_result_0".equals(view.getTag()))
        {
            return new ItemSearchResultBinding(component, view);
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
            // Clearing is the whole pass, after which hasPendingBindings reports false.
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
        // This layout declares no variables, so all ids return false.
        return false;
    }
}
