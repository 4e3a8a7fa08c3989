/*
 * Binds a selectable row to an observable FilterState: the title shows its keyword and the check
 * box follows its enabled value. setFilterItem registers the item in observer slot 0 and sets
 * dirty bit 1. When the item reports a change, onFieldChange routes it through handleCheckChange,
 * which sets the same bit, so the row refreshes on the next executeBindings. The constructor and
 * invalidateAll set bit 2 for a full rebind.
 */
package com.zenralix.meetyou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.filter.state.FilterState;

public final class ItemSelectedBinding extends android.databinding.ViewDataBinding
{

    // view ids mapped to their index in the bound views array
    private static final SparseIntArray sViewsWithIds;
    public final ImageView icon;
    private final CheckBox checkBox;
    private FilterState filterItem;
    /**
     * Bit 1 means the item or one of its fields changed, and bit 2 a full rebind.
     */
    private long dirtyFlags;
    private final LinearLayout rootLayout;
    private final TextView titleText;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 3);
    }

    private ItemSelectedBinding(android.databinding.DataBindingComponent component, View view)
    {
        // 1 reserves one observer slot, slot 0, which setFilterItem uses.
        super(component, view, 1);
        dirtyFlags = -1L;
        // Four views: the root, title and check box at 0 to 2 by tag, and the icon at 3 from the
        // id table.
        Object views[] = mapBindings(component, view, 4, null, sViewsWithIds);
        icon = (ImageView)views[3];
        rootLayout = (LinearLayout)views[0];
        rootLayout.setTag(null);
        titleText = (TextView)views[1];
        titleText.setTag(null);
        checkBox = (CheckBox)views[2];
        checkBox.setTag(null);
        setRootTag(view);
        synchronized (this)
        {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    public static ItemSelectedBinding bind(View view, android.databinding.DataBindingComponent component)
    {
        if ("layout/item_selected_0".equals(view.getTag()))
        {
            return new ItemSelectedBinding(component, view);
        } else
        {
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        }
    }

    protected boolean onFieldChange(int i, Object object, int j)
    {
        boolean flag;
        // i is the registration slot; only slot 0, the filter item, is handled, so any other slot
        // reports no change.
        switch (i)
        {
        default:
            return false;

        case 0: // '\0'
            flag = handleCheckChange(j);
            break;
        }
        return flag;
    }

    protected void executeBindings()
    {
        long flags;
        FilterState filterstate;
        boolean flag;
        String s;
        synchronized (this)
        {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        flag = false;
        filterstate = filterItem;
        s = null;
        // With no item, the title is cleared and the check box is set unchecked.
        if ((3L & flags) != 0L && filterstate != null)
        {
            flag = filterstate.getEnabled();
            s = filterstate.getKeyword();
        }
        if ((3L & flags) != 0L)
        {
            android.databinding.adapters.TextViewBindingAdapter.setText(titleText, (CharSequence) s);
            // Skipped when the box already matches, so a rebind leaves an unchanged box alone; for
            // example, a checked box with getEnabled() true is not touched.
            if (checkBox.isChecked() != flag)
            {
                checkBox.setChecked(flag);
            }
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

    public void setFilterItem(FilterState filterstate)
    {
        // observe the item so its changes mark this binding dirty
        updateRegistration(0, filterstate);
        filterItem = filterstate;
        synchronized (this)
        {
            dirtyFlags = dirtyFlags | 1L;
        }
        // 10 is the property id given to listeners of this binding.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    private boolean handleCheckChange(int i)
    {
        // Only field id 0 is acted on: it sets bit 1 and returns true, reporting that the binding
        // needs a rebind, while any other id returns false.
        if (i == 0)
        {
            synchronized (this)
            {
                dirtyFlags = dirtyFlags | 1L;
            }
            return true;
        } else
        {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with bit 2, which the mask in executeBindings covers.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the filterItem id is accepted, and it goes through setFilterItem so the new item is
        // also observed.
        if (com.zenralix.meetyou.BR.filterItem == variableId) {
            setFilterItem((FilterState) variable);
            return true;
        }
        return false;
    }
}
