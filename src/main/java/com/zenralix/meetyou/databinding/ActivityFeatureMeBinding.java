/*
 * Binds the feature-me screen: a scroll view with a back button, a title text and three views
 * exposed by id. Two variables, the user info and a FeatureMeListener, set bits 0x1 and 0x2 of the
 * dirty flags, and bit 0x4 means full invalidation. executeBindings snapshots and clears the flags
 * under the lock, then updates only the parts whose bits are set. The title shows the user's level
 * and the back button's icon follows layout direction. Clicks on the back button go to the
 * listener's onClose, and clicks on the title go to onOpenBilling.
 */
package com.zenralix.meetyou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.main.me.feature.FeatureMeListener;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfo;
import com.zenralix.meetyou.support.DeviceUtils;

public final class ActivityFeatureMeBinding extends android.databinding.ViewDataBinding {

    private static final SparseIntArray sViewsWithIds;
    public final TextView countDown;
    public final LinearLayout featureMe;
    public final TextView featureMeText;
    private final ScrollView rootScroll;
    private final ImageView backButton;
    private final TextView titleView;
    private MeetYouProto$UserInfo userInfo;
    /**
     * The click wrappers are created once and reused; each rebind only changes the handler they
     * forward to.
     */
    private FirstClickListener firstClickListener;
    private FeatureMeListener featureHandler;
    private SecondClickListener secondClickListener;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.count_down, 3);
        sViewsWithIds.put(R.id.feature_me, 4);
        sViewsWithIds.put(R.id.feature_me_text, 5);
    }

    private ActivityFeatureMeBinding(android.databinding.DataBindingComponent lifecycleOwner, View root) {
        super(lifecycleOwner, root, 0);
        // Six slots: the root scroll view at 0, the back button at 1, the title at 2, and the
        // three id-mapped views at 3 to 5.
        final Object[] bindings = mapBindings(lifecycleOwner, root, 6, null, sViewsWithIds);
        this.countDown = (TextView) bindings[3];
        this.featureMe = (LinearLayout) bindings[4];
        this.featureMeText = (TextView) bindings[5];
        this.rootScroll = (ScrollView) bindings[0];
        this.rootScroll.setTag(null);
        this.backButton = (ImageView) bindings[1];
        this.backButton.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Only 0x4 is set, and both masks used below (0x5 and 0x6) include it, so the first
            // pass sets the text, the icon and the listeners.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public final void setUserInfo(MeetYouProto$UserInfo userInfo) {
        this.userInfo = userInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are told first; the views themselves change only when the requested rebind
        // runs executeBindings.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public final void setFeatureHandler(FeatureMeListener featureHandler) {
        this.featureHandler = featureHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock lets setters on other threads mark new bits
            // during the pass; those bits stay for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MeetYouProto$UserInfo userInfo = this.userInfo;
        FeatureMeListener featureHandler = this.featureHandler;

        // Mask 0x5 means userInfo changed or everything is invalid. A null userInfo gives "0", and
        // a level of 12 gives "12".
        String stringIntuserinfol = ((dirtyFlags & 0x5L) != 0) ? String.valueOf(userInfo != null ? userInfo.level : 0) : null;
        SecondClickListener androidDatabindingBuildingFeatureMeFeatureHandlerOnOpenBillingFalseFeatureHandlerInvokeOnOpenBillingComLbeMeetyouModuleMainMeFeaturehandler = null;
        FirstClickListener androidDatabindingBuildingFeatureMeFeatureHandlerOnCloseFalseFeatureHandlerInvokeOnCloseComLbeMeetyouModuleMainMeFeaturehandler = null;

        // With no handler both locals stay null, so the views below get null listeners and their
        // clicks do nothing.
        if (((dirtyFlags & 0x6L) != 0) && featureHandler != null) {
            if (this.firstClickListener == null) {
                this.firstClickListener = new FirstClickListener();
            }
            // For a non-null handler setHandler returns the wrapper itself, so the same object
            // stays installed across rebinds with only its target swapped.
            androidDatabindingBuildingFeatureMeFeatureHandlerOnCloseFalseFeatureHandlerInvokeOnCloseComLbeMeetyouModuleMainMeFeaturehandler = this.firstClickListener.setHandler(featureHandler);
            if (this.secondClickListener == null) {
                this.secondClickListener = new SecondClickListener();
            }
            androidDatabindingBuildingFeatureMeFeatureHandlerOnOpenBillingFalseFeatureHandlerInvokeOnOpenBillingComLbeMeetyouModuleMainMeFeaturehandler = this.secondClickListener.setHandler(featureHandler);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            if ((dirtyFlags & 0x4L) != 0) {
                if (DeviceUtils.isRtl()) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.backButton.setOnClickListener(androidDatabindingBuildingFeatureMeFeatureHandlerOnCloseFalseFeatureHandlerInvokeOnCloseComLbeMeetyouModuleMainMeFeaturehandler);
            this.titleView.setOnClickListener(androidDatabindingBuildingFeatureMeFeatureHandlerOnOpenBillingFalseFeatureHandlerInvokeOnOpenBillingComLbeMeetyouModuleMainMeFeaturehandler);
        }
        // The icon depends only on layout direction, so it is chosen on full invalidation only; a
        // right-to-left layout gets the rtl back drawable.
        if ((dirtyFlags & 0x4L) != 0) {
            this.backButton.setImageDrawable(DeviceUtils.isRtl() ? getDrawableFromResource(this.backButton, R.drawable.ic_title_back_rtl) : getDrawableFromResource(this.backButton, R.drawable.ic_back));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, (CharSequence) stringIntuserinfol);
        }
    }

    public static ActivityFeatureMeBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_feature_me_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFeatureMeBinding(bindingComponent, view);
    }

    public static final class SecondClickListener implements View.OnClickListener {
        private FeatureMeListener value;

        /**
         * Returns null for a null handler so the caller can pass the result straight to
         * setOnClickListener.
         */
        public final SecondClickListener setHandler(FeatureMeListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public final void onClick(View arg0) {
            // A wrapper is installed on a view only after setHandler received a non-null handler,
            // so value is set here.
            this.value.onOpenBilling();
        }
    }

    public static final class FirstClickListener implements View.OnClickListener {
        private FeatureMeListener value;

        public final FirstClickListener setHandler(FeatureMeListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public final void onClick(View arg0) {
            this.value.onClose();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A value of the wrong type for a matched id fails with ClassCastException at the cast;
        // ids that match neither variable return false.
        if (com.zenralix.meetyou.BR.userInfo == variableId) {
            setUserInfo((MeetYouProto$UserInfo) variable);
            return true;
        }
        if (com.zenralix.meetyou.BR.featureHandler == variableId) {
            setFeatureHandler((FeatureMeListener) variable);
            return true;
        }
        return false;
    }
}
