/*
 * Binds the user detail layout to three variables. A PageRefreshListener drives the edit icon. A
 * MeetYouProto$UserInfo fills four text views and decides whether two icons show. A
 * PageActionListener drives three social icons. Each setter stores its value, raises its own bit
 * (1, 2 or 4) and schedules a pass; the constructor and invalidateAll set bit 8, which matches
 * every group's mask. executeBindings copies and clears the flags under the lock and computes
 * values for the dirty groups. It then writes only to the views of those groups, reusing one
 * cached listener object per clickable icon.
 */
package com.zenralix.meetyou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.detail.listener.PageActionListener;
import com.zenralix.meetyou.module.detail.listener.PageRefreshListener;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfo;

public final class DetailViewBinding extends android.databinding.ViewDataBinding {

    /**
     * Maps nine resource IDs to slots 11 through 19; slots 1 to 10 are the bound views whose tags
     * are cleared in the constructor.
     */
    private static final SparseIntArray viewIdMap;
    public final ImageView editIcon;
    public final LinearLayout tagLayout;
    public final ImageView sexIcon;
    public final FrameLayout instagramLayout;
    public final FrameLayout kikLayout;
    public final LinearLayout likeLayout;
    public final FrameLayout snapchatLayout;
    public final LinearLayout contentLayout;
    public final ImageView userIcon;
    private final FrameLayout rootLayout;
    private final TextView titleText;
    private final TextView subtitleText;
    private final TextView ageText;
    private final ImageView genderIcon;
    private final ImageView tagIcon;
    private final TextView urlText;
    private final ImageView snapchatIcon;
    private final ImageView kikIcon;
    private final ImageView instagramIcon;
    // bit 1: detail model, bit 2: user info, bit 4: detail callback, bit 8: initial rebind
    private long dirtyFlags = -1;
    private PageRefreshListener detailModel;
    private MeetYouProto$UserInfo userInfo;
    private PageActionListener detailCallback;
    /**
     * The four listener objects are cached across passes and rebound, not reallocated.
     */
    private IconClickListener iconListener;
    private FirstClickListener firstListener;
    private SecondClickListener secondListener;
    private ThirdClickListener thirdListener;

    private DetailViewBinding(android.databinding.DataBindingComponent component, View view) {
        super(component, view, 0);

        // Twenty slots: 0 is the root, 1 to 10 are views written by executeBindings, and 11 to 19
        // come from the ID map. Slot 15 is filled but not kept in a field.
        Object[] os = mapBindings(component, view, 20, null, viewIdMap);
        this.editIcon = (ImageView) os[9];
        this.editIcon.setTag(null);
        this.tagLayout = (LinearLayout) os[14];
        this.sexIcon = (ImageView) os[13];
        this.instagramLayout = (FrameLayout) os[18];
        this.kikLayout = (FrameLayout) os[17];
        this.likeLayout = (LinearLayout) os[19];
        this.rootLayout = (FrameLayout) os[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) os[1];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) os[10];
        this.subtitleText.setTag(null);
        this.ageText = (TextView) os[2];
        this.ageText.setTag(null);
        this.genderIcon = (ImageView) os[3];
        this.genderIcon.setTag(null);
        this.tagIcon = (ImageView) os[4];
        this.tagIcon.setTag(null);
        this.urlText = (TextView) os[5];
        this.urlText.setTag(null);
        this.snapchatIcon = (ImageView) os[6];
        this.snapchatIcon.setTag(null);
        this.kikIcon = (ImageView) os[7];
        this.kikIcon.setTag(null);
        this.instagramIcon = (ImageView) os[8];
        this.instagramIcon.setTag(null);
        this.snapchatLayout = (FrameLayout) os[16];
        this.contentLayout = (LinearLayout) os[12];
        this.userIcon = (ImageView) os[11];
        setRootTag(view);
        synchronized (this) {
            // Bit 8 matches masks 0x9, 0xA and 0xC, so the first pass binds every group even with
            // all variables null.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public static DetailViewBinding bind(View view, android.databinding.DataBindingComponent component) {
        // Only a root tagged for this layout is accepted; any other tag throws.
        if (!"layout/detail_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new DetailViewBinding(component, view);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Raises bit 1, notifies property id 9 and schedules a pass; only the edit icon's listener
     * depends on it.
     */
    public final void setDetailModel(PageRefreshListener detailModel1) {
        this.detailModel = detailModel1;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Raises bit 2, notifies property id 10 and schedules a pass; it drives the four texts and the
     * two icon visibilities.
     */
    public final void setUserInfo(MeetYouProto$UserInfo userInfo1) {
        this.userInfo = userInfo1;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Raises bit 4, notifies property id 4 and schedules a pass; it drives the three social icon
     * listeners.
     */
    public final void setDetailCallback(PageActionListener detailCallback1) {
        this.detailCallback = detailCallback1;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int type, Object object, int field) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Copies and clears the flags atomically, so a setter that runs during this pass raises
        // its bit again and gets a new pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Each variable is read once into a local, so the whole pass works from one value even if
        // a setter runs meanwhile.
        PageRefreshListener detailmodel = detailModel;
        String s = null;
        String s1 = null;
        String s2 = null;
        MeetYouProto$UserInfo meetyouprotouserinfo1 = userInfo;
        PageActionListener detailactionlistener1 = detailCallback;
        // Visibilities start at 0 and texts at null; they are used only when bit 2 or bit 8 is
        // set.
        int genderVisibility = 0;
        int tagVisibility = 0;
        String s3 = null;
        IconClickListener iconclicklistener = null;
        // Mask 0x9 is the detail model bit or the initial bit. A null model leaves the edit icon
        // with no listener.
        if ((dirtyFlags & 0x9L) != 0) {
            if (detailmodel != null) {
                IconClickListener iconclicklistener1 = iconListener;
                if (iconclicklistener1 == null) {
                    iconclicklistener1 = new IconClickListener();
                    iconListener = iconclicklistener1;
                }
                iconclicklistener = iconclicklistener1.setDetail(detailmodel);
            }
        }

        // Mask 0xA is the user info bit or the initial bit. With null user info, title and bio
        // text are null, subtitle and age show "0", and both icons are hidden.
        if ((dirtyFlags & 0xAL) != 0) {
            int tagCount = 0;
            int count = 0;
            int age = 0;
            int gender = 0;
            if (meetyouprotouserinfo1 != null) {
                // tagCount comes from vipLevel, count from unit and age from height, as read here.
                tagCount = meetyouprotouserinfo1.vipLevel;
                count = meetyouprotouserinfo1.unit;
                s = meetyouprotouserinfo1.city;
                s2 = meetyouprotouserinfo1.bio;
                age = meetyouprotouserinfo1.height;
                gender = meetyouprotouserinfo1.gender;
            }
            // For example, vipLevel 2 makes flag2 true and the tag icon visible, while vipLevel 0
            // or below hides it.
            boolean flag2 = tagCount > 0;
            // String.valueOf turns the ints into text; for example, unit 3 is shown as "3".
            s1 = String.valueOf(count);
            s3 = String.valueOf(age);
            boolean flag1 = gender > 0;
            if ((dirtyFlags & 0xAL) != 0) {
                if (flag2) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xAL) != 0) {
                if (flag1) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // 0 is View.VISIBLE and 8 is View.GONE, so a hidden icon also takes no space. A gender
            // value of 0 or below hides the gender icon.
            tagVisibility = flag2 ? 0 : 8;
            genderVisibility = flag1 ? 0 : 8;
        }

        FirstClickListener firstclicklistener = null;
        SecondClickListener secondclicklistener = null;
        ThirdClickListener thirdclicklistener = null;
        // Mask 0xC is the callback bit or the initial bit. One PageActionListener feeds all three
        // listener objects, and a null callback leaves all three null.
        if ((dirtyFlags & 0xCL) != 0) {
            if (detailactionlistener1 != null) {
                FirstClickListener firstIfA = firstListener;
                if (firstIfA == null) {
                    firstIfA = new FirstClickListener();
                    firstListener = firstIfA;
                }
                firstclicklistener = firstIfA.setCallback(detailactionlistener1);
                SecondClickListener secondIfA = secondListener;
                if (secondIfA == null) {
                    secondIfA = new SecondClickListener();
                    secondListener = secondIfA;
                }
                secondclicklistener = secondIfA.setCallback(detailactionlistener1);
                ThirdClickListener thirdIfA = thirdListener;
                if (thirdIfA == null) {
                    thirdIfA = new ThirdClickListener();
                    thirdListener = thirdIfA;
                }
                thirdclicklistener = thirdIfA.setCallback(detailactionlistener1);
            }
        }

        // Views are written only for dirty groups; for example, flags of 0x2 from setUserInfo
        // change the texts and icons and leave every listener as it was.
        if ((dirtyFlags & 0x9L) != 0) {
            editIcon.setOnClickListener(iconclicklistener);
        }
        if ((dirtyFlags & 0xAL) != 0) {
            // TextViewBindingAdapter.setText leaves a TextView alone when the new text equals what
            // it already shows.
            android.databinding.adapters.TextViewBindingAdapter.setText(titleText, s);
            android.databinding.adapters.TextViewBindingAdapter.setText(subtitleText, s1);
            android.databinding.adapters.TextViewBindingAdapter.setText(ageText, s3);
            genderIcon.setVisibility(genderVisibility);
            tagIcon.setVisibility(tagVisibility);
            // The bio string goes into urlText.
            android.databinding.adapters.TextViewBindingAdapter.setText(urlText, s2);
        }
        if ((dirtyFlags & 0xCL) != 0) {
            // The snapchat icon calls onRefresh, kik calls onLoadMore and instagram calls onRetry,
            // through the first, third and second listeners.
            snapchatIcon.setOnClickListener(firstclicklistener);
            kikIcon.setOnClickListener(thirdclicklistener);
            instagramIcon.setOnClickListener(secondclicklistener);
        }
    }

    /**
     * Calls onUpdate on the held PageRefreshListener for any tap on the edit icon.
     */
    public static final class IconClickListener implements View.OnClickListener {

        private PageRefreshListener detail;

        public final IconClickListener setDetail(PageRefreshListener detailmodel1) {
            detail = detailmodel1;
            // A null model returns null, so setOnClickListener receives null and clears the edit
            // icon's listener.
            return detailmodel1 != null ? this : null;
        }

        @Override
        public final void onClick(View view) {
            detail.onUpdate();
        }
    }

    /**
     * Calls onRefresh on the held callback for any tap; the view is ignored.
     */
    public static final class FirstClickListener implements View.OnClickListener {

        private PageActionListener callback;

        public final FirstClickListener setCallback(PageActionListener detailactionlistener) {
            callback = detailactionlistener;
            return detailactionlistener != null ? this : null;
        }

        @Override
        public final void onClick(View view) {
            callback.onRefresh();
        }
    }

    /**
     * Calls onRetry on the held callback for any tap; the view is ignored.
     */
    public static final class SecondClickListener implements View.OnClickListener {

        private PageActionListener callback;

        public final SecondClickListener setCallback(PageActionListener detailactionlistener) {
            callback = detailactionlistener;
            return detailactionlistener != null ? this : null;
        }

        @Override
        public final void onClick(View view) {
            callback.onRetry();
        }
    }

    /**
     * Calls onLoadMore on the held callback for any tap; the view is ignored.
     */
    public static final class ThirdClickListener implements View.OnClickListener {

        private PageActionListener callback;

        public final ThirdClickListener setCallback(PageActionListener detailactionlistener) {
            callback = detailactionlistener;
            return detailactionlistener != null ? this : null;
        }

        @Override
        public final void onClick(View view) {
            callback.onLoadMore();
        }
    }

    static {
        // Each ID-to-slot pair must match the constructor's casts; for example, snapchat at 16 is
        // cast to FrameLayout.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.user_icon, 11);
        viewIdMap.put(R.id.user_content, 12);
        viewIdMap.put(R.id.detail_user_sex, 13);
        viewIdMap.put(R.id.detail_tag_content, 14);
        viewIdMap.put(R.id.user_url_content, 15);
        viewIdMap.put(R.id.snapchat, 16);
        viewIdMap.put(R.id.kik, 17);
        viewIdMap.put(R.id.instagram, 18);
        viewIdMap.put(R.id.like_content, 19);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resetting to bit 8 makes the next pass recompute and rewrite all three groups from
            // the current variables.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Handles three ids by calling the matching setter; a value of the wrong type throws
        // ClassCastException, and unknown ids return false.
        if (com.zenralix.meetyou.BR.detailModel == variableId) {
            setDetailModel((PageRefreshListener) variable);
            return true;
        }
        if (com.zenralix.meetyou.BR.userInfo == variableId) {
            setUserInfo((MeetYouProto$UserInfo) variable);
            return true;
        }
        if (com.zenralix.meetyou.BR.detailCallback == variableId) {
            setDetailCallback((PageActionListener) variable);
            return true;
        }
        return false;
    }
}
