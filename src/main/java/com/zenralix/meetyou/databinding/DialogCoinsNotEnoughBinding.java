/*
 * Gives typed access to the not-enough-coins dialog's views: a get-coins TextView and a close
 * ImageView under a FrameLayout root. No variables are bound, so each pass only clears the single
 * dirty bit and setVariable rejects every id. Callers attach their own handlers to the two public
 * view fields.
 */
package com.zenralix.meetyou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenralix.meetyou.R;

public final class DialogCoinsNotEnoughBinding extends android.databinding.ViewDataBinding {

    private static final SparseIntArray viewIdMap;
    public final ImageView closeButton;
    public final TextView getCoinsText;
    private final FrameLayout rootLayout;
    private long dirtyFlags = -1;

    private DialogCoinsNotEnoughBinding(android.databinding.DataBindingComponent component, View view) {
        super(component, view, 0);
        // Three slots: the root at 0, get_coins at 1 and close at 2, matching the static map.
        Object[] os = mapBindings(component, view, 3, null, viewIdMap);
        this.closeButton = (ImageView) os[2];
        this.getCoinsText = (TextView) os[1];
        this.rootLayout = (FrameLayout) os[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // The single bit marks the pending first pass, which only clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public static DialogCoinsNotEnoughBinding bind(View view, android.databinding.DataBindingComponent component) {
        // Throws unless the root carries this layout's tag, null included.
        if (!"layout/dialog_coins_not_enough_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new DialogCoinsNotEnoughBinding(component, view);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int type, Object object, int field) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        // With nothing to bind, the pass just clears the flag, which makes hasPendingBindings
        // false.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    static {
        viewIdMap = new SparseIntArray();
        // Maps the get_coins and close IDs to slots 1 and 2 for the constructor's casts.
        viewIdMap.put(R.id.get_coins, 1);
        viewIdMap.put(R.id.close, 2);
    }

    @Override
    public void invalidateAll() {
        // Restores the pending bit and schedules a pass that only clears it again.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist for this dialog, so every id returns false.
        return false;
    }
}
