package com.zenralix.meetyou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenralix.meetyou.R;

/**
 * Binding for "layout/activity_interstitialad_0". It exposes the ad views and has no variables, so
 * a pass only clears its flag.
 */
public final class ActivityInterstitialadBinding extends android.databinding.h {

    private static final SparseIntArray sViewsWithIds;
    public final ImageView adClose;
    public final FrameLayout adContainer;
    public final TextView adRemove;
    private final FrameLayout container;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // The container field holds the root in slot 0, not the view with R.id.container, which
        // maps to slot 1.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.ad_container, 2);
        sViewsWithIds.put(R.id.ad_remove, 3);
        sViewsWithIds.put(R.id.ad_close, 4);
    }

    private ActivityInterstitialadBinding(android.arch.lifecycle.b lifecycleOwner, View root) {
        super(root, 0);
        // Five slots: the highest id slot, 4, plus one.
        final Object[] bindings = a(lifecycleOwner, root, 5, null, sViewsWithIds);
        this.adClose = (ImageView) bindings[4];
        this.adContainer = (FrameLayout) bindings[2];
        this.adRemove = (TextView) bindings[3];
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        a(root);
        synchronized (this) {
            // 0x1 is the only flag, pending until the first pass.
            mDirtyFlags = 0x1L;
        }
        e();
    }

    @Override
    public final boolean c() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected final boolean a(int localFieldId, int fieldId) {
        return false;
    }

    @Override
    protected final void b() {
        // Nothing depends on a variable, so the pass only clears the flag.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static ActivityInterstitialadBinding bind(View view, android.arch.lifecycle.b bindingComponent) {
        // Any other tag, including null, throws a RuntimeException.
        if (!"layout/activity_interstitialad_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityInterstitialadBinding(bindingComponent, view);
    }
}
