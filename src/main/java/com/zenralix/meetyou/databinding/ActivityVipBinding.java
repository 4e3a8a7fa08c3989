/*
 * Binds the VIP screen layout to a VipListener: the purchase button and the back icon pass taps to
 * it. The back and VIP icons get mirrored drawables when DeviceUtils reports right-to-left layout.
 * The constructor maps six views, sets the initial-rebind bit and schedules a pass, and
 * setFeatureInfo or setVariable stores a listener and raises bit 1. executeBindings takes and
 * clears the flags under the lock and installs two reused listener objects when either bit is set.
 * It picks the drawables only on the initial-rebind bit, so a later direction change shows only
 * after invalidateAll.
 */
package com.zenralix.meetyou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.main.me.feature.VipListener;
import com.zenralix.meetyou.support.DeviceUtils;

public final class ActivityVipBinding extends android.databinding.ViewDataBinding {

    /**
     * Filled in the static block with two resource-ID lookups, for slots 4 and 5.
     */
    private static final SparseIntArray viewIdMap;
    public final TextView alreadyVip;
    public final Button vipButton;
    public final ImageView userPhoto;
    private final ScrollView scrollView;
    private final ImageView backIcon;
    private final ImageView vipIcon;
    // bit 1: feature info changed, bit 2: initial rebind
    private long dirtyFlags = -1;
    private VipListener featureInfo;
    /**
     * The two listener objects are cached and rebound on each pass; both share the same
     * VipListener.
     */
    private ButtonClickListener buttonClickListener;
    private BackClickListener backClickListener;

    private ActivityVipBinding(android.databinding.DataBindingComponent component, View view) {
        super(component, view, 0);

        // Six slots: 0 is the root scroll view, 1 the back icon, 2 the VIP icon, 3 the button, and
        // 4 and 5 come from the ID map. The casts below rely on this order.
        Object[] os = mapBindings(component, view, 6, null, viewIdMap);
        this.alreadyVip = (TextView) os[5];
        this.vipButton = (Button) os[3];
        this.vipButton.setTag(null);
        this.scrollView = (ScrollView) os[0];
        this.scrollView.setTag(null);
        this.backIcon = (ImageView) os[1];
        this.backIcon.setTag(null);
        this.vipIcon = (ImageView) os[2];
        this.vipIcon.setTag(null);
        this.userPhoto = (ImageView) os[4];
        setRootTag(view);
        // Bit 2 makes the first pass install the listeners and also choose the icon drawables.
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public static ActivityVipBinding bind(View view, android.databinding.DataBindingComponent component) {
        // Any tag other than this layout's, null included, throws.
        if (!"layout/activity_vip_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new ActivityVipBinding(component, view);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Stores the listener before raising bit 1 under the lock. It then notifies property id 7 and
     * schedules a pass. Bit 1 alone rebinds the click listeners but not the drawables.
     */
    public final void setFeatureInfo(VipListener featureinfo) {
        this.featureInfo = featureinfo;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int type, Object object, int field) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Copies and clears the flags atomically, so a setter called during this pass schedules a
        // fresh one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ButtonClickListener buttonclicklistener = null;
        VipListener vipfeatureinfo1 = featureInfo;
        BackClickListener backclicklistener = null;
        // Runs when the listener changed or on the initial pass. If featureInfo is null, both
        // local listeners stay null, and vipButton and backIcon lose click handling below.
        if ((dirtyFlags & 0x3L) != 0) {
            if (vipfeatureinfo1 != null) {
                ButtonClickListener buttonclicklistener1 = buttonClickListener;
                if (buttonclicklistener1 == null) {
                    buttonclicklistener1 = new ButtonClickListener();
                    buttonClickListener = buttonclicklistener1;
                }
                // The same VipListener feeds both objects: the button calls onPurchase and the
                // back icon calls onClose.
                buttonclicklistener = buttonclicklistener1.setFeature(vipfeatureinfo1);
                BackClickListener backclicklistener1 = backClickListener;
                if (backclicklistener1 == null) {
                    backclicklistener1 = new BackClickListener();
                    backClickListener = backclicklistener1;
                }
                backclicklistener = backclicklistener1.setFeature(vipfeatureinfo1);
            }
        }

        if ((dirtyFlags & 0x2L) != 0) {
            if (DeviceUtils.isRtl()) {
                dirtyFlags |= 0x8L;
                dirtyFlags |= 0x20L;
            } else {
                dirtyFlags |= 0x4L;
                dirtyFlags |= 0x10L;
            }
        }
        // Installs or clears both click listeners together whenever bit 1 or bit 2 is set.
        if ((dirtyFlags & 0x3L) != 0) {
            vipButton.setOnClickListener(buttonclicklistener);
            backIcon.setOnClickListener(backclicklistener);
        }

        // Only bit 2 reaches this block, so flags of 0x1 from setFeatureInfo leave the current
        // drawables in place.
        if ((dirtyFlags & 0x2L) != 0) {
            // When isRtl is true, this picks ic_title_back_rtl and vipicon_rtl; otherwise it picks
            // ic_back and ic_vip. Each drawable is loaded through its own view.
            backIcon.setImageDrawable(DeviceUtils.isRtl() ? getDrawableFromResource(backIcon, R.drawable.ic_title_back_rtl) : getDrawableFromResource(backIcon, R.drawable.ic_back));
            vipIcon.setImageDrawable(DeviceUtils.isRtl() ? getDrawableFromResource(vipIcon, R.drawable.vipicon_rtl) : getDrawableFromResource(vipIcon, R.drawable.ic_vip));
        }
    }

    /**
     * Calls onPurchase on the held listener for any tap; the tapped view is ignored.
     */
    public static final class ButtonClickListener implements View.OnClickListener {

        private VipListener feature;

        public final ButtonClickListener setFeature(VipListener featureinfo) {
            feature = featureinfo;
            // Returns null for a null listener, so the button's listener is cleared rather than
            // left pointing at a stale object.
            return featureinfo != null ? this : null;
        }

        @Override
        public final void onClick(View view) {
            feature.onPurchase();
        }
    }

    /**
     * Calls onClose on the held listener for any tap on the back icon.
     */
    public static final class BackClickListener implements View.OnClickListener {

        private VipListener feature;

        public final BackClickListener setFeature(VipListener featureinfo) {
            feature = featureinfo;
            return featureinfo != null ? this : null;
        }

        @Override
        public final void onClick(View view) {
            feature.onClose();
        }
    }

    static {
        // Maps the user_photo and already_vip IDs to slots 4 and 5, which the constructor casts to
        // ImageView and TextView.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.user_photo, 4);
        viewIdMap.put(R.id.already_vip, 5);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resetting to bit 2 makes the next pass reinstall the listeners and re-pick both
            // drawables, which is how a new layout direction gets applied.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the featureInfo id is handled; a value that is not a VipListener throws
        // ClassCastException, and other ids return false.
        if (com.zenralix.meetyou.BR.featureInfo == variableId) {
            setFeatureInfo((VipListener) variable);
            return true;
        }
        return false;
    }
}
