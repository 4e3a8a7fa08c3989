/*
 * Binds a self-profile item to a ProfileListener and an optional user record. Click listeners go
 * to the feature text, the login frame and the self-page icon, and the login frame is shown only
 * while no user is set. setPresenter sets dirty bit 0x1, setUserInfo sets 0x2, and the constructor
 * and invalidateAll set 0x4. executeBindings takes and clears these bits under the lock; mask 0x5
 * rebinds the listeners and mask 0x6 updates the login frame's visibility. Three cached listener
 * classes forward the clicked view to selfPage, featureMe and login.
 */
package com.zenralix.meetyou.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.main.all.callbacks.ProfileListener;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfo;

public final class ItemSelfViewBinding extends ViewDataBinding  {

    /**
     * Slots 4 to 6 are found by view ID; slots 0 to 3 come from view tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vip, 4);
        sViewsWithIds.put(R.id.feature, 5);
        sViewsWithIds.put(R.id.age, 6);
    }
    
    // views
    private final TextView featureText;
    private final FrameLayout loginFrame;
    private final FrameLayout rootFrame;
    public final ImageView selfPageIcon;
    public final ImageView vipIcon;
    public final ImageView featureIcon;
    public final TextView ageText;
    // variables
    private ProfileListener presenter;
    private MeetYouProto$UserInfo userInfo;
    // listeners
    private SelfPageClickListener selfPageListener;
    private FeatureClickListener featureListener;
    private LoginClickListener loginListener;
    // runtime
    private long dirtyFlags = -1;

    private ItemSelfViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots are filled, and each view below is read from its slot number.
        Object[] bindings = mapBindings(bindingComponent, root, 7, null, sViewsWithIds);
        this.ageText = (TextView) bindings[6];
        this.featureIcon = (ImageView) bindings[5];
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.featureText = (TextView) bindings[2];
        this.featureText.setTag(null);
        this.loginFrame = (FrameLayout) bindings[3];
        this.loginFrame.setTag(null);
        this.selfPageIcon = (ImageView) bindings[1];
        this.selfPageIcon.setTag(null);
        this.vipIcon = (ImageView) bindings[4];
        setRootTag(root);
        // Bit 0x4 marks a full first pass, which requestRebind schedules.
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags atomically, so that setter calls made during the pass are
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProfileListener presenter = this.presenter;
        int userInfoFrameLoginFrameVISIBLEGONE = 0;
        SelfPageClickListener androidDatabindingHandlersProfileListenerSelfPagePresenter = null;
        FeatureClickListener androidDatabindingHandlersProfileListenerFeatureMePresenter = null;
        LoginClickListener androidDatabindingHandlersProfileListenerLoginPresenter = null;
        MeetYouProto$UserInfo userInfo = this.userInfo;
        boolean userInfoFrameNull = false;

        // Mask 0x5 matches a presenter change or a full refresh; in this binding bit 0x1 belongs
        // to the presenter. With a null presenter the three listeners stay null, and the clicks
        // are cleared below.
        if ((dirtyFlags & 0x5L) != 0) {

                // read presenter != null
                boolean presenterNotNull = (presenter) != (null);
                if(presenterNotNull) {
                    // read presenter::selfPage
                    androidDatabindingHandlersProfileListenerSelfPagePresenter = ((selfPageListener == null) ? (selfPageListener = new SelfPageClickListener()) : selfPageListener).bindPresenter(presenter);
                    // read presenter::featureMe
                    androidDatabindingHandlersProfileListenerFeatureMePresenter = ((featureListener == null) ? (featureListener = new FeatureClickListener()) : featureListener).bindPresenter(presenter);
                    // read presenter::login
                    androidDatabindingHandlersProfileListenerLoginPresenter = ((loginListener == null) ? (loginListener = new LoginClickListener()) : loginListener).bindPresenter(presenter);
                }
        }
        // Mask 0x6 matches a user change or a full refresh. Example: setUserInfo(null) sets 0x2,
        // so the login frame becomes VISIBLE; a non-null user makes it GONE, which removes it from
        // the layout.
        if ((dirtyFlags & 0x6L) != 0) {

                // read userInfo == null
                userInfoFrameNull = (userInfo) == (null);
            if((dirtyFlags & 0x6L) != 0) {
                if(userInfoFrameNull) {
                        dirtyFlags |= 0x10L;
                } else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read userInfo == null ? android.view.View.VISIBLE : android.view.View.GONE
                userInfoFrameLoginFrameVISIBLEGONE = ((userInfoFrameNull) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // The feature text calls featureMe, the login frame calls login and the self-page icon
            // calls selfPage.
            this.featureText.setOnClickListener(androidDatabindingHandlersProfileListenerFeatureMePresenter);
            this.loginFrame.setOnClickListener(androidDatabindingHandlersProfileListenerLoginPresenter);
            this.selfPageIcon.setOnClickListener(androidDatabindingHandlersProfileListenerSelfPagePresenter);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.loginFrame.setVisibility(userInfoFrameLoginFrameVISIBLEGONE);
        }
    }
    /**
     * Bit 0x1 triggers only the listener block on the next pass.
     */
    public void setPresenter(ProfileListener presenter) {
        this.presenter = presenter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x2 triggers only the visibility block on the next pass.
     */
    public void setUserInfo(MeetYouProto$UserInfo userInfo) {
        this.userInfo = userInfo;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is still set.
        synchronized(this) {
                return dirtyFlags != 0;
        }
    }

    /**
     * Accepts only a root tagged with this layout's marker string and throws a RuntimeException
     * otherwise.
     */
    public static ItemSelfViewBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_self_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSelfViewBinding(bindingComponent, view);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int what) {
        return false;
    }
    /**
     * bindPresenter returns null for a null presenter so the view's click is cleared; otherwise a
     * click forwards the view to selfPage.
     */
    public static class SelfPageClickListener implements android.view.View.OnClickListener{
        private ProfileListener presenter;
        public SelfPageClickListener bindPresenter(ProfileListener presenter) {
                    this.presenter = presenter;
                    return this.presenter == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.presenter.selfPage(arg0);
        }
    }
    /**
     * Same pattern, and a click forwards the view to featureMe.
     */
    public static class FeatureClickListener implements android.view.View.OnClickListener{
        private ProfileListener presenter;
        public FeatureClickListener bindPresenter(ProfileListener presenter) {
                    this.presenter = presenter;
                    return this.presenter == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.presenter.featureMe(arg0);
        }
    }
    /**
     * Same pattern, and a click forwards the view to login.
     */
    public static class LoginClickListener implements android.view.View.OnClickListener{
        private ProfileListener presenter;
        public LoginClickListener bindPresenter(ProfileListener presenter) {
                    this.presenter = presenter;
                    return this.presenter == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.presenter.login(arg0);
        }
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags with 0x4, which falls inside both masks, so the listeners and the
        // visibility are both refreshed.
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (com.zenralix.meetyou.BR.presenter == variableId) {
            setPresenter((ProfileListener) variable);
            return true;
        }
        if (com.zenralix.meetyou.BR.userInfo == variableId) {
            setUserInfo((MeetYouProto$UserInfo) variable);
            return true;
        }
        return false;
    }
}
