/*
 * Binds the shop screen layout to a BillingActivity so that taps on two LinearLayouts are
 * forwarded to that activity. The constructor maps six views, sets the initial-rebind bit and
 * schedules a pass. setActivity or setVariable stores a new activity, raises bit 1 and schedules
 * another pass. executeBindings takes and clears the dirty bits under the object lock. It then
 * gives both layouts one reused ShopClickListener, or clears their listeners when no activity is
 * set.
 */
package com.zenralix.meetyou.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.billing.BillingActivity;

public final class ActivityShopBinding extends android.databinding.ViewDataBinding {

    /**
     * Holds no entries, so no view of this layout is looked up by resource ID.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    public final LinearLayout tagLayout;
    public final LinearLayout shopLayout;
    public final RecyclerView recyclerView;
    public final TextView shareCoins;
    public final TextView videoCoins;
    private final LinearLayout rootLayout;
    // bit 1: activity changed, bit 2: initial rebind
    private long dirtyFlags = -1;
    private BillingActivity billingActivity;
    /**
     * Cached between passes and pointed at whichever activity is current, instead of a new
     * listener being allocated on each pass.
     */
    private ShopClickListener clickListener;

    private ActivityShopBinding(android.databinding.DataBindingComponent component, View view) {
        super(component, view, 0);

        // Fills a six-slot array from the view tree: slot 0 is the root, 1 and 2 are the clickable
        // layouts and 3 to 5 are the list and the two coin texts. The casts below depend on this
        // slot order.
        Object[] os = mapBindings(component, view, 6, null, viewIdMap);
        this.tagLayout = (LinearLayout) os[1];
        this.tagLayout.setTag(null);
        this.shopLayout = (LinearLayout) os[2];
        this.shopLayout.setTag(null);
        this.rootLayout = (LinearLayout) os[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) os[3];
        this.shareCoins = (TextView) os[4];
        this.videoCoins = (TextView) os[5];
        // Stores this binding on the root view so that the binding can be reached again from that
        // view.
        setRootTag(view);
        // Bit 2 alone replaces the -1 set by the field initializer and makes the first pass
        // install the listeners even if no activity has been set yet.
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // Schedules executeBindings for later rather than running it now.
        requestRebind();
    }

    public static ActivityShopBinding bind(View view, android.databinding.DataBindingComponent component) {
        // Accepts only a root tagged for this layout; any other tag, null included, throws.
        if (!"layout/activity_shop_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new ActivityShopBinding(component, view);
    }

    @Override
    public final boolean hasPendingBindings() {
        // True from construction or a setter call until the next pass clears the flags.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * The activity is written before its bit is raised under the lock, so a pass that sees bit 1
     * also reads the new activity. The later lines notify observers of property id 1 and schedule
     * a pass.
     */
    public final void setActivity(BillingActivity activity) {
        this.billingActivity = activity;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int type, Object object, int field) {
        // The constructor registers no observed fields, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Copies and clears the flags in one locked step: a setter that runs after this raises its
        // bit again and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ShopClickListener shopclicklistener = null;
        BillingActivity billingactivity1 = billingActivity;
        // Mask 0x3 matches either the activity bit or the initial-rebind bit; for example, flags
        // 0x2 from the constructor enter here.
        if ((dirtyFlags & 0x3L) != 0) {
            // With no activity, shopclicklistener stays null and both layouts below lose their
            // click handling.
            if (billingactivity1 != null) {
                ShopClickListener shopclicklistener1 = clickListener;
                if (shopclicklistener1 == null) {
                    shopclicklistener1 = new ShopClickListener();
                    clickListener = shopclicklistener1;
                }
                shopclicklistener = shopclicklistener1.setActivity(billingactivity1);
            }
        }

        // Both layouts get the same listener instance.
        if ((dirtyFlags & 0x3L) != 0) {
            tagLayout.setOnClickListener(shopclicklistener);
            shopLayout.setOnClickListener(shopclicklistener);
        }
    }

    /**
     * Forwards each tap, with the tapped view, to BillingActivity.onClick.
     */
    public static final class ShopClickListener implements View.OnClickListener {

        private BillingActivity activity;

        public final ShopClickListener setActivity(BillingActivity activity1) {
            activity = activity1;
            // Returns null for a null activity, so the result can go straight to
            // setOnClickListener and clear the listener.
            return activity1 != null ? this : null;
        }

        @Override
        public final void onClick(View view) {
            activity.onClick(view);
        }
    }

    @Override
    public void invalidateAll() {
        // Resets to the initial-rebind bit, which still matches mask 0x3, so the next pass
        // reinstalls both listeners.
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Handles only the activity variable id. A value that is not a BillingActivity throws
        // ClassCastException, and any other id returns false with nothing changed.
        if (com.zenralix.meetyou.BR.activity == variableId) {
            setActivity((BillingActivity) variable);
            return true;
        }
        return false;
    }
}
