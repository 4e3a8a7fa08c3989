/*
 * Binds a profile menu row to a ProfileState. A title text, a spacer and a badge follow the state,
 * and a trailing arrow is picked by layout direction. setViewModel stores the state and sets bit
 * 1, while the constructor and invalidateAll set bit 2. executeBindings copies and clears the
 * flags, derives the text and two visibilities when either bit is set, and sets the arrow drawable
 * only on bit 2. As a result, the arrow is chosen once per full rebind rather than on each state
 * change.
 */
package com.zenralix.meetyou.databinding;

import android.support.v4.widget.Space;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.main.me.state.ProfileState;
import com.zenralix.meetyou.support.DeviceUtils;

public final class ItemMeDefaultViewBinding extends android.databinding.ViewDataBinding
{

    // view ids mapped to their index in the bound views array
    private static final SparseIntArray sViewsWithIds;
    public final ImageView itemIcon;
    public final TextView newFocusCount;
    private final FrameLayout badgeLayout;
    /**
     * Bit 1 means a new viewModel and bit 2 a full rebind; higher bits are only added to the local
     * copy inside executeBindings.
     */
    private long dirtyFlags;
    private final LinearLayout rootLayout;
    private final Space spacer;
    private final TextView titleText;
    private final ImageView nextIcon;
    private ProfileState viewModel;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_icon, 5);
        sViewsWithIds.put(R.id.new_focus_count, 6);
    }

    private ItemMeDefaultViewBinding(android.databinding.DataBindingComponent component, View view)
    {
        super(component, view, 0);
        dirtyFlags = -1L;
        // Seven views: indices 0 to 4 come from binding tags and are cleared with setTag(null),
        // and indices 5 and 6 come from the id table.
        Object views[] = mapBindings(component, view, 7, null, sViewsWithIds);
        itemIcon = (ImageView)views[5];
        rootLayout = (LinearLayout)views[0];
        rootLayout.setTag(null);
        spacer = (Space)views[1];
        spacer.setTag(null);
        titleText = (TextView)views[2];
        titleText.setTag(null);
        nextIcon = (ImageView)views[3];
        nextIcon.setTag(null);
        badgeLayout = (FrameLayout)views[4];
        badgeLayout.setTag(null);
        newFocusCount = (TextView)views[6];
        setRootTag(view);
        synchronized (this)
        {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    public static ItemMeDefaultViewBinding bind(View view, android.databinding.DataBindingComponent component)
    {
        if ("layout/item_me_default_view_0".equals(view.getTag()))
        {
            return new ItemMeDefaultViewBinding(component, view);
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
        long flags;
        int badgeVisibility;
        int spacerVisibility;
        String s;
        ProfileState state;
        synchronized (this)
        {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        state = viewModel;
        if ((3L & flags) != 0L)
        {
            boolean enabled;
            boolean visible;
            if (state != null)
            {
                // All three values are read together, so the views below get one consistent
                // snapshot of the state.
                enabled = state.isEnabled();
                s = state.getNickname();
                visible = state.isVisible();
            } else
            {
                // With no state, the title is cleared and both the badge and the spacer end up
                // hidden.
                s = null;
                enabled = false;
                visible = false;
            }
            if ((3L & flags) != 0L)
            {
                if (enabled)
                {
                    flags |= 128L;
                } else
                {
                    flags |= 64L;
                }
            }
            if ((3L & flags) != 0L)
            {
                if (visible)
                {
                    flags |= 32L;
                } else
                {
                    flags |= 16L;
                }
            }
            // 0 is View.VISIBLE and 8 is View.GONE; for example, isEnabled() true shows the badge,
            // and false removes it from the layout.
            badgeVisibility = enabled ? 0 : 8;
            // The spacer follows isVisible(), independently of the badge.
            spacerVisibility = visible ? 0 : 8;
        } else
        {
            // These values are never applied, because the setters below run only under the same
            // mask that sends control to this branch when it is clear.
            badgeVisibility = 0;
            spacerVisibility = 0;
            s = null;
        }
        if ((flags & 2L) != 0L)
        {
            if (DeviceUtils.isRtl())
            {
                flags |= 8L;
            } else
            {
                flags |= 4L;
            }
        }
        if ((3L & flags) != 0L)
        {
            spacer.setVisibility(spacerVisibility);
            // The title shows getNickname(), or null when there is no state.
            android.databinding.adapters.TextViewBindingAdapter.setText(titleText, (CharSequence) s);
            badgeLayout.setVisibility(badgeVisibility);
        }
        if ((flags & 2L) != 0L)
        {
            // Picks the right-to-left arrow when DeviceUtils.isRtl() is true and the normal one
            // otherwise. Because this runs only on bit 2, a direction change shows only after
            // invalidateAll.
            nextIcon.setImageDrawable(DeviceUtils.isRtl() ? getDrawableFromResource(nextIcon, R.drawable.ic_me_list_next_rtl)
                    : getDrawableFromResource(nextIcon, R.drawable.ic_me_list_next));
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

    public void setViewModel(ProfileState profilestate)
    {
        viewModel = profilestate;
        synchronized (this)
        {
            dirtyFlags = dirtyFlags | 1L;
        }
        // 10 is the property id passed to this binding's listeners.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        // Setting bit 2 refreshes both the state-driven views and the arrow on the next pass.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel id is accepted; any other id returns false.
        if (com.zenralix.meetyou.BR.viewModel == variableId) {
            setViewModel((ProfileState) variable);
            return true;
        }
        return false;
    }
}
