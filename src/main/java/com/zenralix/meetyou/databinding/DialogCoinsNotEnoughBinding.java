package com.zenralix.meetyou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenralix.meetyou.R;

/**
 * Binding for layout/dialog_coins_not_enough with no variables. get_coins at slot 1 must be a
 * TextView, and close at slot 2 must be an ImageView.
 */
public final class DialogCoinsNotEnoughBinding extends android.databinding.h {

    private static final SparseIntArray viewIdMap;
    public final ImageView closeButton;
    public final TextView getCoinsText;
    private final FrameLayout rootLayout;
    private long dirtyFlags = -1;

    private DialogCoinsNotEnoughBinding(android.arch.lifecycle.b component, View view) {
        super(view, 0);
        Object[] os = a(component, view, 3, null, viewIdMap);
        this.closeButton = (ImageView) os[2];
        this.getCoinsText = (TextView) os[1];
        this.rootLayout = (FrameLayout) os[0];
        this.rootLayout.setTag(null);
        a(view);
        // Leaves one pending bit, so c() stays true until b() clears it.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        e();
    }

    public static DialogCoinsNotEnoughBinding bind(View view, android.arch.lifecycle.b component) {
        // Any other tag, null included, throws RuntimeException naming that tag.
        if (!"layout/dialog_coins_not_enough_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new DialogCoinsNotEnoughBinding(component, view);
    }

    @Override
    public final boolean c() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected final boolean a(int type, int field) {
        return false;
    }

    @Override
    protected final void b() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.get_coins, 1);
        viewIdMap.put(R.id.close, 2);
    }
}
