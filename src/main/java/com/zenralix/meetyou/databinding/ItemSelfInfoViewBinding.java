/*
 * Binds a profile header layout to a user record and a MeActionListener: the constructor locates
 * ten views, and executeBindings writes two texts, four click listeners and a VIP icon.
 * setUserInfo sets dirty bit 0x1 and setMePresenter sets 0x2, while the constructor and
 * invalidateAll set 0x4 for a full refresh. executeBindings takes and clears the bits under the
 * lock. Mask 0x5 then refreshes the texts, mask 0x6 the listeners, and bit 0x4 alone picks the
 * icon. The four nested listener classes are created once per binding, reused on each pass, and
 * forward the clicked view to the matching presenter method.
 */
package com.zenralix.meetyou.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.main.me.MeActionListener;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfo;
import com.zenralix.meetyou.support.DeviceUtils;

public final class ItemSelfInfoViewBinding extends ViewDataBinding  {

    /**
     * Slots 7 to 9 are found by view ID; slots 0 to 6 come from view tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root_view, 7);
        sViewsWithIds.put(R.id.like_count, 8);
        sViewsWithIds.put(R.id.view_count, 9);
    }
    
    // views
    public final TextView coinsText;
    public final TextView nameText;
    public final TextView featureText;
    public final ImageView vipIcon;
    public final ImageView selfPageIcon;
    private final LinearLayout contentLayout;
    public final TextView likeCountText;
    public final FrameLayout rootFrame;
    public final TextView viewCountText;
    // variables
    private ImageView editBioIcon;
    private MeetYouProto$UserInfo userInfo;
    private MeActionListener mePresenter;
    // listeners
    private EditBioClickListener editBioListener;
    private FeatureClickListener featureListener;
    private SelfPageClickListener selfPageListener;
    private CoinsClickListener coinsListener;
    // runtime
    private long dirtyFlags = -1;

    private ItemSelfInfoViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots are filled, and each view below is read from its slot number.
        Object[] bindings = mapBindings(bindingComponent, root, 10, null, sViewsWithIds);
        this.coinsText = (TextView) bindings[1];
        this.coinsText.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.featureText = (TextView) bindings[6];
        this.featureText.setTag(null);
        this.editBioIcon = (ImageView) bindings[3];
        this.editBioIcon.setTag(null);
        this.vipIcon = (ImageView) bindings[5];
        this.vipIcon.setTag(null);
        this.likeCountText = (TextView) bindings[8];
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.rootFrame = (FrameLayout) bindings[7];
        this.selfPageIcon = (ImageView) bindings[4];
        this.selfPageIcon.setTag(null);
        this.viewCountText = (TextView) bindings[9];
        setRootTag(root);
        // Bit 0x4 requests the first full pass; requestRebind schedules executeBindings rather
        // than running it here.
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen in one locked step, so a setter call during this pass marks a
        // fresh rebind.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int level = 0;
        java.lang.String userInfoLevelString = null;
        java.lang.String userInfoCity = null;
        MeetYouProto$UserInfo userInfo = this.userInfo;
        MeActionListener mePresenter = this.mePresenter;
        EditBioClickListener androidDatabindingHandlersMeActionListenerEditBioMePresenter = null;
        FeatureClickListener androidDatabindingHandlersMeActionListenerFeatureMePresenter = null;
        SelfPageClickListener androidDatabindingHandlersMeActionListenerSelfPageMePresenter = null;
        boolean boolAndroidDatabindingHandlersMeActionListenerFeatureMeAndroidSupportAnimationRTLI = false;
        boolean mePresenterNotNull = false;
        CoinsClickListener androidDatabindingHandlersMeActionListenerGetCoinsMePresenter = null;

        // Runs for a user change or a full refresh. A null userInfo keeps level at 0 and city at
        // null, so the coins text shows "0" and the name text is cleared. Example: level 5 gives
        // the text "5".
        if ((dirtyFlags & 0x5L) != 0) {
            if(userInfo != null) {
                // read userInfo.level
                level = userInfo.level;
                // read userInfo.city
                userInfoCity = userInfo.city;
            }


                // read String.valueOf(userInfo.level)
                userInfoLevelString = String.valueOf(level);
        }
        // Mask 0x6 matches a presenter change or a full refresh.
        if ((dirtyFlags & 0x6L) != 0) {



                // read mePresenter != null
                mePresenterNotNull = (mePresenter) != (null);
        }

        if ((dirtyFlags & 0x6L) != 0) {

                // Without a presenter all four listeners stay null, which removes every click
                // handler below.
                if(mePresenterNotNull) {
                        // read mePresenter::editBio
                        androidDatabindingHandlersMeActionListenerEditBioMePresenter = ((editBioListener == null) ? (editBioListener = new EditBioClickListener()) : editBioListener).bindPresenter(mePresenter);
                        // read mePresenter::featureMe
                        androidDatabindingHandlersMeActionListenerFeatureMePresenter = ((featureListener == null) ? (featureListener = new FeatureClickListener()) : featureListener).bindPresenter(mePresenter);
                        // read mePresenter::selfPage
                        androidDatabindingHandlersMeActionListenerSelfPageMePresenter = ((selfPageListener == null) ? (selfPageListener = new SelfPageClickListener()) : selfPageListener).bindPresenter(mePresenter);
                        // read mePresenter::getCoins
                        androidDatabindingHandlersMeActionListenerGetCoinsMePresenter = ((coinsListener == null) ? (coinsListener = new CoinsClickListener()) : coinsListener).bindPresenter(mePresenter);
                }
        }
        // The RTL check runs only on a full refresh, so later setter calls never pick the VIP icon
        // again.
        if ((dirtyFlags & 0x4L) != 0) {

                // read DeviceUtils.isRtl()
                boolAndroidDatabindingHandlersMeActionListenerFeatureMeAndroidSupportAnimationRTLI = DeviceUtils.isRtl();
            if((dirtyFlags & 0x4L) != 0) {
                if(boolAndroidDatabindingHandlersMeActionListenerFeatureMeAndroidSupportAnimationRTLI) {
                        dirtyFlags |= 0x10L;
                } else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // Coins text calls getCoins, feature text calls featureMe, the edit icon calls editBio
            // and the self-page icon calls selfPage.
            this.coinsText.setOnClickListener(androidDatabindingHandlersMeActionListenerGetCoinsMePresenter);
            this.featureText.setOnClickListener(androidDatabindingHandlersMeActionListenerFeatureMePresenter);
            this.editBioIcon.setOnClickListener(androidDatabindingHandlersMeActionListenerEditBioMePresenter);
            this.selfPageIcon.setOnClickListener(androidDatabindingHandlersMeActionListenerSelfPageMePresenter);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The coins text gets the level number and the name text gets the city.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.coinsText, userInfoLevelString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, userInfoCity);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Uses the RTL VIP drawable when DeviceUtils.isRtl() is true, and ic_vip otherwise.
            this.vipIcon.setImageDrawable(DeviceUtils.isRtl() ? getDrawableFromResource(this.vipIcon, R.drawable.vipicon_rtl) : getDrawableFromResource(this.vipIcon, R.drawable.ic_vip));
        }
    }
    /**
     * Marks bit 0x1, so the next pass rewrites only the two texts and leaves the listeners and
     * icon alone.
     */
    public void setUserInfo(MeetYouProto$UserInfo userInfo) {
        this.userInfo = userInfo;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Marks bit 0x2, so the next pass rebinds only the four listeners.
     */
    public void setMePresenter(MeActionListener mePresenter) {
        this.mePresenter = mePresenter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is set, including the initial -1.
        synchronized(this) {
                return dirtyFlags != 0;
        }
    }

    /**
     * Accepts only a root tagged with this layout's marker string; any other tag throws a
     * RuntimeException.
     */
    public static ItemSelfInfoViewBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_self_info_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSelfInfoViewBinding(bindingComponent, view);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int what) {
        return false;
    }
    /**
     * bindPresenter stores the presenter and returns null for null, so setOnClickListener clears
     * the view's click; a click passes the clicked view to editBio.
     */
    public static class EditBioClickListener implements android.view.View.OnClickListener{
        private MeActionListener presenter;
        public EditBioClickListener bindPresenter(MeActionListener presenter) {
                    this.presenter = presenter;
                    return this.presenter == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.presenter.editBio(arg0);
        }
    }
    /**
     * Same pattern, and a click forwards the view to featureMe.
     */
    public static class FeatureClickListener implements android.view.View.OnClickListener{
        private MeActionListener presenter;
        public FeatureClickListener bindPresenter(MeActionListener presenter) {
                    this.presenter = presenter;
                    return this.presenter == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.presenter.featureMe(arg0);
        }
    }
    /**
     * Same pattern, and a click forwards the view to selfPage.
     */
    public static class SelfPageClickListener implements android.view.View.OnClickListener{
        private MeActionListener presenter;
        public SelfPageClickListener bindPresenter(MeActionListener presenter) {
                    this.presenter = presenter;
                    return this.presenter == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.presenter.selfPage(arg0);
        }
    }
    /**
     * Same pattern, and a click forwards the view to getCoins.
     */
    public static class CoinsClickListener implements android.view.View.OnClickListener{
        private MeActionListener presenter;
        public CoinsClickListener bindPresenter(MeActionListener presenter) {
                    this.presenter = presenter;
                    return this.presenter == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.presenter.getCoins(arg0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (com.zenralix.meetyou.BR.userInfo == variableId) {
            setUserInfo((MeetYouProto$UserInfo) variable);
            return true;
        }
        if (com.zenralix.meetyou.BR.mePresenter == variableId) {
            setMePresenter((MeActionListener) variable);
            return true;
        }
        return false;
    }
}
