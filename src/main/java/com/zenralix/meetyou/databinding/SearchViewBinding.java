/*
 * Exposes the views of a search screen: the search bar with its edit field, search, close and
 * filter icons, a hint panel, and a SearchViewPager below. No values are bound. executeBindings
 * only clears dirty bit 0x1, which the constructor and invalidateAll set. Text input, icon clicks
 * and pager content are left to the code that holds this binding.
 */
package com.zenralix.meetyou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.main.search.SearchViewPager;

public final class SearchViewBinding extends android.databinding.ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Seven ids fill slots 1 to 7. Each is assigned to a field in the constructor, so a new
        // child view needs both an entry here and a larger slot count below.
        sViewsWithIds.put(R.id.search_content, 1);
        sViewsWithIds.put(R.id.ic_searchbar, 2);
        sViewsWithIds.put(R.id.search_hint_content, 3);
        sViewsWithIds.put(R.id.searchEdit, 4);
        sViewsWithIds.put(R.id.ic_close_search, 5);
        sViewsWithIds.put(R.id.home_filter, 6);
        sViewsWithIds.put(R.id.searchVp, 7);
    }

    public final ImageView filterIcon;
    public final ImageView closeIcon;
    public final ImageView searchIcon;
    public final LinearLayout contentLayout;
    public final EditText searchEdit;
    public final LinearLayout hintContent;
    public final SearchViewPager searchPager;
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    private SearchViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root plus the seven ids above. The count must stay above the highest
        // mapped index, or that view has no slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, null, sViewsWithIds);
        this.filterIcon = (ImageView) bindings[6];
        this.closeIcon = (ImageView) bindings[5];
        this.searchIcon = (ImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root is the only tagged view, so it is the only tag cleared.
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.searchEdit = (EditText) bindings[4];
        this.hintContent = (LinearLayout) bindings[3];
        this.searchPager = (SearchViewPager) bindings[7];
        setRootTag(root);
        // rebind dynamics
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public static SearchViewBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/search_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchViewBinding(bindingComponent, view);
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
        // Nothing is bound, so a pass only resets the flag.
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Requests a pass that writes no view.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is rejected because the layout declares no variables.
        return false;
    }
}
