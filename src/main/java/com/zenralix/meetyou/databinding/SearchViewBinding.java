package com.zenralix.meetyou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.main.search.SearchViewPager;

/**
 * Exposes the search bar parts and the pager of search_view. No values are bound, so callers use
 * the views directly.
 */
public final class SearchViewBinding extends android.databinding.h {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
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

    private SearchViewBinding(android.arch.lifecycle.b bindingComponent, View root) {
        super(root, 0);
        // There are eight slots: 0 is the root and 1 to 7 come from sViewsWithIds. Mapping another
        // id means raising this count.
        final Object[] bindings = a(bindingComponent, root, 8, null, sViewsWithIds);
        // Each cast must match the view type in the layout; otherwise construction fails with a
        // ClassCastException.
        this.filterIcon = (ImageView) bindings[6];
        this.closeIcon = (ImageView) bindings[5];
        this.searchIcon = (ImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.searchEdit = (EditText) bindings[4];
        this.hintContent = (LinearLayout) bindings[3];
        this.searchPager = (SearchViewPager) bindings[7];
        a(root);
        // rebind dynamics
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        e();
    }

    public static SearchViewBinding bind(View view, android.arch.lifecycle.b bindingComponent) {
        if (!"layout/search_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchViewBinding(bindingComponent, view);
    }

    @Override
    public boolean c() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean a(int localFieldId, int fieldId) {
        return false;
    }

    @Override
    protected void b() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }
}
