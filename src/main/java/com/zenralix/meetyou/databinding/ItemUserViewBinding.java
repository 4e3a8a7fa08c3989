/*
 * Binds one user list item from a UserInfo value. setUserInfo, or setVariable with the userInfo
 * id, stores the value, sets dirty bit 0x1 and requests a rebind. executeBindings later copies
 * fields from that value into the views: two tag images are shown or hidden by whether vipLevel
 * and score are above zero, and idText gets the decimal text of height. Access to dirtyFlags is
 * synchronized on the binding. Bit 0x2 forces a full bind and is set by the constructor and by
 * invalidateAll.
 */
package com.zenralix.meetyou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfo;

public final class ItemUserViewBinding extends android.databinding.ViewDataBinding {
    /**
     * Maps R.id.user_photo to slot 4 of the array that mapBindings fills, so the photo view is
     * found by its id rather than by a binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.user_photo, 4);
    }

    private final FrameLayout rootLayout;
    public final ImageView userPhoto;
    private MeetYouProto$UserInfo userInfo;
    private final ImageView firstTag;
    private final ImageView secondTag;
    private final TextView idText;
    /**
     * Bit 0x1 means userInfo changed and bit 0x2 means every view must be rebound. The constructor
     * replaces the starting -1 with 0x2.
     */
    private long dirtyFlags = -1;

    private ItemUserViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: 0 is the root, 1 to 3 are the tagged views read below, and 4 is the photo
        // view from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, null, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        // Each tag is cleared once its view is held in a field, so the binding markers are not
        // left on the views.
        this.rootLayout.setTag(null);
        this.firstTag = (ImageView) bindings[1];
        this.firstTag.setTag(null);
        this.secondTag = (ImageView) bindings[2];
        this.secondTag.setTag(null);
        this.idText = (TextView) bindings[3];
        this.idText.setTag(null);
        this.userPhoto = (ImageView) bindings[4];
        setRootTag(root);
        // rebind dynamics
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public static ItemUserViewBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying this layout tag is accepted. Any other view throws, including one
        // whose tag is null.
        if (!"layout/item_user_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemUserViewBinding(bindingComponent, view);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void setUserInfo(MeetYouProto$UserInfo userInfo) {
        // Only the flag update is synchronized; the field itself is written outside the lock.
        this.userInfo = userInfo;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the flags under one lock means a change flagged during this pass
            // stays set for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int id = 0;
        int firstTagCount = 0;
        MeetYouProto$UserInfo userInfo = this.userInfo;
        int secondTagCount = 0;
        String idString;
        int secondTagVisibility;
        int firstTagVisibility;
        if ((3L & dirtyFlags) != 0) {
            // With a null userInfo all three values stay 0, so both tags end up GONE and idText
            // shows "0".
            if (userInfo != null) {
                id = userInfo.height;
                firstTagCount = userInfo.vipLevel;
                secondTagCount = userInfo.score;
            }
            idString = String.valueOf(id);
            // Example: vipLevel 2 and score 0 make firstTag VISIBLE and secondTag GONE.
            boolean hasFirstTag = firstTagCount > 0;
            boolean hasSecondTag = secondTagCount > 0;
            if ((3L & dirtyFlags) != 0) {
                if (hasFirstTag) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((3L & dirtyFlags) != 0) {
                if (hasSecondTag) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            secondTagVisibility = hasSecondTag ? View.VISIBLE : View.GONE;
            firstTagVisibility = hasFirstTag ? View.VISIBLE : View.GONE;
        } else {
            firstTagVisibility = 0;
            idString = null;
            secondTagVisibility = 0;
        }
        // Views are written only when bit 0x1 or 0x2 was set, so a pass with nothing dirty leaves
        // them untouched.
        if ((3L & dirtyFlags) != 0) {
            this.firstTag.setVisibility(firstTagVisibility);
            this.secondTag.setVisibility(secondTagVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.idText, (CharSequence) idString);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the flags rather than ORing into them. 0x2 lies inside the 3L mask, so
            // the next pass redoes every view.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false, which tells the caller that this layout does not
        // use that variable.
        if (com.zenralix.meetyou.BR.userInfo == variableId) {
            setUserInfo((MeetYouProto$UserInfo) variable);
            return true;
        }
        return false;
    }
}
