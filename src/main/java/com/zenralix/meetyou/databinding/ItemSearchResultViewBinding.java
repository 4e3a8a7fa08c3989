/*
 * Binds a search result item with a photo, a name text and a second text to a UserInfo object,
 * putting the user's height into the name text. setUserInfo stores the object and sets bit 1,
 * while the constructor and invalidateAll set bit 2. executeBindings snapshots and clears the bits
 * under the lock, then writes the text when either bit is set. The photo and the second text are
 * public fields that executeBindings does not touch, so the code holding the binding fills them.
 */
package com.zenralix.meetyou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfo;

public final class ItemSearchResultViewBinding extends android.databinding.ViewDataBinding
{

    // view ids mapped to their index in the bound views array
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks a new userInfo and bit 2 a full rebind.
     */
    private long dirtyFlags;
    private final FrameLayout rootLayout;
    private final TextView nameText;
    public final TextView moreUserText;
    public final ImageView userPhoto;
    private MeetYouProto$UserInfo userInfo;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_photo, 2);
        sViewsWithIds.put(R.id.more_user, 3);
    }

    private ItemSearchResultViewBinding(android.databinding.DataBindingComponent component, View view)
    {
        super(component, view, 0);
        dirtyFlags = -1L;
        // Four views: the root at 0 and the name text at 1 from their tags, the photo at 2 and
        // moreUserText at 3 from the id table.
        Object views[] = mapBindings(component, view, 4, null, sViewsWithIds);
        rootLayout = (FrameLayout)views[0];
        rootLayout.setTag(null);
        nameText = (TextView)views[1];
        nameText.setTag(null);
        moreUserText = (TextView)views[3];
        userPhoto = (ImageView)views[2];
        setRootTag(view);
        synchronized (this)
        {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    public static ItemSearchResultViewBinding bind(View view, android.databinding.DataBindingComponent component)
    {
        // A view carrying any other tag leads to the RuntimeException below, which includes that
        // tag.
        if ("layout/item_search_result_view_0".equals(view.getTag()))
        {
            return new ItemSearchResultViewBinding(component, view);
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
        MeetYouProto$UserInfo userinfo;
        String s;
        synchronized (this)
        {
            flags = dirtyFlags;
            // Clearing together with the copy means a setUserInfo arriving mid-pass leaves bit 1
            // set for another pass.
            dirtyFlags = 0L;
        }
        userinfo = userInfo;
        s = null;
        if ((3L & flags) != 0L)
        {
            int i;
            if (userinfo != null)
            {
                // The height goes into the name text; for example, a height of 180 shows as "180".
                i = userinfo.height;
            } else
            {
                // With no user, the text becomes "0".
                i = 0;
            }
            s = String.valueOf(i);
        }
        if ((3L & flags) != 0L)
        {
            // The adapter leaves the text view alone when the text has not changed.
            android.databinding.adapters.TextViewBindingAdapter.setText(nameText, (CharSequence) s);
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

    public void setUserInfo(MeetYouProto$UserInfo userinfo)
    {
        userInfo = userinfo;
        synchronized (this)
        {
            dirtyFlags = dirtyFlags | 1L;
        }
        // 13 is the property id handed to this binding's listeners.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full-rebind bit; it is within mask 3, so the text is rewritten on the next pass.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only the userInfo id; other ids return false so the caller can try elsewhere.
        if (com.zenralix.meetyou.BR.userInfo == variableId) {
            setUserInfo((MeetYouProto$UserInfo) variable);
            return true;
        }
        return false;
    }
}
