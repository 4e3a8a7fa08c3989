package com.zenralix.meetyou.databinding;

import android.databinding.h;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenralix.meetyou.R;

/**
 * Binding with no variables. The title and arrow views are only exposed as fields, so no
 * expression ever updates them.
 */
public final class ItemSettingViewBinding extends h  {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 must match the bindings indexes read for titleText and arrowIcon.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.arrow, 2);
    }
    
    // views
    public final ImageView arrowIcon;
    public final TextView titleText;
    private final LinearLayout rootLayout;
    // runtime
    private long dirtyFlags = -1;

    private ItemSettingViewBinding(android.arch.lifecycle.b bindingComponent, View root) {
        super(root, 0);
        Object[] bindings = a(bindingComponent, root, 3, null, sViewsWithIds);
        this.arrowIcon = (ImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        a(root);
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        e();
    }
    
    @Override
    protected void b() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean c() {
        synchronized(this) {
                return dirtyFlags != 0;
        }
    }

    public static ItemSettingViewBinding bind(View view, android.arch.lifecycle.b bindingComponent) {
        if (!"layout/item_setting_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSettingViewBinding(bindingComponent, view);
    }
    @Override
    protected boolean a(int localFieldId, int what) {
        return false;
    }
}
