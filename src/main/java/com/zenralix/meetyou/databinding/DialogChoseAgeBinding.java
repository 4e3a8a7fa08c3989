/*
 * Gives typed access to the age-picker dialog's views: an age WheelView and a save ImageView under
 * a LinearLayout root. No variables are bound, so the pass scheduled at construction or by
 * invalidateAll only clears the single dirty bit, and setVariable rejects every id. Callers set up
 * the wheel and the save button through the public fields.
 */
package com.zenralix.meetyou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.support.kit.wheel.WheelView;

public final class DialogChoseAgeBinding extends android.databinding.ViewDataBinding {

    private static final SparseIntArray viewIdMap;
    public final WheelView ageWheel;
    public final ImageView saveButton;
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    private DialogChoseAgeBinding(android.databinding.DataBindingComponent component, View view) {
        super(component, view, 0);
        // Three slots: the root at 0, the save button at 1 and the wheel at 2, matching the static
        // map.
        Object[] os = mapBindings(component, view, 3, null, viewIdMap);
        this.ageWheel = (WheelView) os[2];
        this.rootLayout = (LinearLayout) os[0];
        this.rootLayout.setTag(null);
        this.saveButton = (ImageView) os[1];
        setRootTag(view);
        synchronized (this) {
            // The one bit marks the pending first pass, which has nothing to write.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public static DialogChoseAgeBinding bind(View view, android.databinding.DataBindingComponent component) {
        // Throws unless the root carries this layout's tag, null included.
        if (!"layout/dialog_chose_age_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new DialogChoseAgeBinding(component, view);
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
        // With no values to bind, the pass only clears the flag, which makes hasPendingBindings
        // false.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    static {
        viewIdMap = new SparseIntArray();
        // Maps the save and age_wheel IDs to slots 1 and 2 for the constructor's casts.
        viewIdMap.put(R.id.save, 1);
        viewIdMap.put(R.id.age_wheel, 2);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Restores the pending bit and schedules a pass that only clears it again.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist for this dialog, so every call returns false.
        return false;
    }
}
