/*
 * Binds an edit layout of several WheelView pickers, a title and an image save button, and
 * connects the save button to a WheelSaveListener variable. bind checks the root tag and builds
 * the instance. The constructor looks up the views and schedules a first rebind. setEditWheel
 * marks the binding dirty, and executeBindings later reads the listener and sets the button's
 * click handler. All pending work is tracked in dirtyFlags, which is read and cleared under the
 * instance lock.
 */
package com.zenralix.meetyou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.main.me.edit.wheel.WheelSaveListener;
import com.zenralix.meetyou.support.kit.wheel.WheelView;

public final class ItemEditWheelBinding extends android.databinding.ViewDataBinding
{

    // view ids mapped to their index in the bound views array
    private static final SparseIntArray sViewsWithIds;
    public final WheelView ageEnd;
    public final LinearLayout ageRangeSelecter;
    public final WheelView ageSelected;
    public final WheelView ageStart;
    public final WheelView interestSelected;
    /**
     * Bit 1 means the editWheel variable changed and bit 2 means a full rebind was requested;
     * executeBindings acts when either bit is set, using mask 3.
     */
    private long dirtyFlags;
    private WheelSaveListener editWheel;
    private final FrameLayout rootLayout;
    private final ImageView saveButton;
    public final WheelView sexSelected;
    public final TextView titleText;
    /**
     * Created once and kept, so later rebinds reuse the same listener object and only swap its
     * wheel.
     */
    private SaveClickListener wheelClickListener;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.sex_selected, 3);
        sViewsWithIds.put(R.id.age_selected, 4);
        sViewsWithIds.put(R.id.interest_selected, 5);
        sViewsWithIds.put(R.id.age_range_selecter, 6);
        sViewsWithIds.put(R.id.age_start, 7);
        sViewsWithIds.put(R.id.age_end, 8);
    }

    private ItemEditWheelBinding(android.databinding.DataBindingComponent component, View view)
    {
        super(component, view, 0);
        dirtyFlags = -1L;
        // 9 is the total number of views, indices 0 to 8, that mapBindings fills from tags and
        // from sViewsWithIds.
        Object views[] = mapBindings(component, view, 9, null, sViewsWithIds);
        ageEnd = (WheelView)views[8];
        ageRangeSelecter = (LinearLayout)views[6];
        ageSelected = (WheelView)views[4];
        ageStart = (WheelView)views[7];
        interestSelected = (WheelView)views[5];
        rootLayout = (FrameLayout)views[0];
        rootLayout.setTag(null);
        saveButton = (ImageView)views[1];
        saveButton.setTag(null);
        sexSelected = (WheelView)views[3];
        titleText = (TextView)views[2];
        setRootTag(view);
        synchronized (this)
        {
            // Replaces the all-ones start value with just the full-rebind bit, so the first
            // executeBindings runs the listener step even before any variable is set.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    public static ItemEditWheelBinding bind(View view, android.databinding.DataBindingComponent component)
    {
        // Only a view tagged for this layout is accepted; any other tag, null included, leads to
        // the RuntimeException below, whose message carries the tag found.
        if ("layout/item_edit_wheel_0".equals(view.getTag()))
        {
            return new ItemEditWheelBinding(component, view);
        } else
        {
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        }
    }

    protected boolean onFieldChange(int i, Object object, int j)
    {
        // The super call registers zero observables, so there is never a field change to react to.
        return false;
    }

    protected void executeBindings()
    {
        long flags;
        synchronized (this)
        {
            // Copying and clearing in one locked step means a setEditWheel that arrives during
            // binding sets a new bit and causes another pass instead of being lost.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        WheelSaveListener wheel = editWheel;
        SaveClickListener listener = null;
        // With a null listener, the local listener stays null and the button's handler is removed
        // rather than left pointing at an old wheel.
        if ((3L & flags) != 0L && wheel != null)
        {
            SaveClickListener clickListener;
            if (wheelClickListener == null)
            {
                clickListener = new SaveClickListener();
                wheelClickListener = clickListener;
            } else
            {
                clickListener = wheelClickListener;
            }
            // withWheel stores the wheel and returns the same object, so on a second rebind with a
            // new wheel the existing SaveClickListener forwards to the new one.
            listener = clickListener.withWheel(wheel);
        }
        if ((3L & flags) != 0L)
        {
            saveButton.setOnClickListener(listener);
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

    public void setEditWheel(WheelSaveListener wheelsavelistener)
    {
        editWheel = wheelsavelistener;
        synchronized (this)
        {
            dirtyFlags = dirtyFlags | 1L;
        }
        // 7 is the property id passed on to listeners registered with this binding.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public static final class SaveClickListener
        implements android.view.View.OnClickListener
    {

        private WheelSaveListener wheel;

        /**
         * Returning null for a null wheel lets the caller pass the result straight to
         * setOnClickListener to clear the handler.
         */
        public SaveClickListener withWheel(WheelSaveListener wheelsavelistener)
        {
            wheel = wheelsavelistener;
            if (wheelsavelistener == null)
            {
                return null;
            } else
            {
                return this;
            }
        }

        public void onClick(View view)
        {
            // executeBindings only calls withWheel with a non-null listener, so wheel is set
            // whenever this object is attached as the handler.
            wheel.save(view);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than adds to the flags; bit 2 alone is enough because
            // executeBindings tests the combined mask.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the editWheel id, telling the caller the variable belongs to this
        // layout.
        if (com.zenralix.meetyou.BR.editWheel == variableId) {
            setEditWheel((WheelSaveListener) variable);
            return true;
        }
        return false;
    }
}
