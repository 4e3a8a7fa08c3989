/*
 * Binds the detail screen's layout to a PageLoadListener: the constructor locates seven views, and
 * executeBindings puts click handlers and the back-button icon on them. Callers set the handler
 * through setHandler or setVariable. Each setter ORs a bit into dirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the object's lock and updates only the
 * views whose bits are set. Bit 0x2 stands for the handler and 0x4 for a full refresh, which the
 * constructor and invalidateAll set. The two nested listener classes are cached per binding and
 * forward clicks to the current handler.
 */
package com.zenralix.meetyou.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.detail.listener.PageLoadListener;
import com.zenralix.meetyou.support.DeviceUtils;

public final class ActivityDetailBinding extends ViewDataBinding  {

    /**
     * Maps layout view IDs to slots in the array that mapBindings fills; slots 3 to 6 are found by
     * ID, while slots 0 to 2 are found through view tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.detail_view_pager, 3);
        sViewsWithIds.put(R.id.root_view, 4);
        sViewsWithIds.put(R.id.edit, 5);
        sViewsWithIds.put(R.id.slide_guide, 6);
    }
    
    // views
    private final ImageView backButton;
    public final ImageView forwardButton;
    private final FrameLayout contentFrame;
    public final ViewPager detailViewPager;
    public final LinearLayout slideGuideLayout;
    public final FrameLayout rootFrame;
    public final ImageView editButton;
    // variables
    private PageLoadListener presenter;
    // listeners
    private PrimaryActionListener primaryListener;
    private BackClickListener backListener;
    // runtime
    private long dirtyFlags = -1;

    private ActivityDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots are filled from the view tree, and each view below is read from its slot
        // number.
        Object[] bindings = mapBindings(bindingComponent, root, 7, null, sViewsWithIds);
        this.detailViewPager = (ViewPager) bindings[3];
        this.editButton = (ImageView) bindings[5];
        this.contentFrame = (FrameLayout) bindings[0];
        // Clears the tag that was used to find this view during mapping; the same is done for the
        // other tagged views.
        this.contentFrame.setTag(null);
        this.backButton = (ImageView) bindings[1];
        this.backButton.setTag(null);
        this.forwardButton = (ImageView) bindings[2];
        this.forwardButton.setTag(null);
        this.rootFrame = (FrameLayout) bindings[4];
        this.slideGuideLayout = (LinearLayout) bindings[6];
        setRootTag(root);
        // The lock guards dirtyFlags, which the setters and executeBindings also touch under the
        // same monitor.
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        // Schedules the first executeBindings; with bit 0x4 set, that pass fills every bound view.
        requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setter that runs during this pass
        // marks a new rebind and its change is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PageLoadListener presenter = this.presenter;
        PrimaryActionListener androidDatabindingHandlersPageLoadListenerOnCancelPresenter = null;
        android.graphics.drawable.Drawable boolAndroidDatabindingHandlersPageLoadListenerOnApplyAndroidSupportAnimationRTLIBackButtonAndroidGraphicsDrawableDrawableIcDetailBackRtlIntBackButtonAndroidGraphicsDrawableDrawableIcTitleBack = null;
        BackClickListener androidDatabindingHandlersPageLoadListenerOnSelectPresenter = null;
        boolean boolAndroidDatabindingHandlersPageLoadListenerOnApplyAndroidSupportAnimationRTLI = false;

        // Mask 0x6 matches a handler change or a full refresh. With a null presenter both
        // listeners stay null, so the clicks are removed below. Example: setHandler(p) sets 0x2,
        // and 0x2 & 0x6 is nonzero, so both listeners are rebound to p.
        if ((dirtyFlags & 0x6L) != 0 && presenter != null) {


                // read presenter::onCancel
                androidDatabindingHandlersPageLoadListenerOnCancelPresenter = ((primaryListener == null) ? (primaryListener = new PrimaryActionListener()) : primaryListener).bindPresenter(presenter);
                // read presenter::onSelect
                androidDatabindingHandlersPageLoadListenerOnSelectPresenter = ((backListener == null) ? (backListener = new BackClickListener()) : backListener).bindPresenter(presenter);
        }
        // Only a full refresh picks the icon. A handler change alone (0x2 & 0x4 is zero) leaves
        // the back icon as it was. DeviceUtils.isRtl() decides between the RTL drawable and
        // ic_title_back.
        if ((dirtyFlags & 0x4L) != 0) {

                // read DeviceUtils.isRtl()
                boolAndroidDatabindingHandlersPageLoadListenerOnApplyAndroidSupportAnimationRTLI = DeviceUtils.isRtl();
            if((dirtyFlags & 0x4L) != 0) {
                if(boolAndroidDatabindingHandlersPageLoadListenerOnApplyAndroidSupportAnimationRTLI) {
                        dirtyFlags |= 0x10L;
                } else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read DeviceUtils.isRtl() ? @drawable/ic_detail_back_rtl : @drawable/ic_title_back
                boolAndroidDatabindingHandlersPageLoadListenerOnApplyAndroidSupportAnimationRTLIBackButtonAndroidGraphicsDrawableDrawableIcDetailBackRtlIntBackButtonAndroidGraphicsDrawableDrawableIcTitleBack = ((DeviceUtils.isRtl()) ? (getDrawableFromResource(this.backButton, R.drawable.ic_detail_back_rtl)) : (getDrawableFromResource(this.backButton, R.drawable.ic_title_back)));
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // The back button calls onSelect and the forward button calls onCancel on the
            // presenter.
            this.backButton.setOnClickListener(androidDatabindingHandlersPageLoadListenerOnSelectPresenter);
            this.forwardButton.setOnClickListener(androidDatabindingHandlersPageLoadListenerOnCancelPresenter);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.backButton.setImageDrawable(boolAndroidDatabindingHandlersPageLoadListenerOnApplyAndroidSupportAnimationRTLIBackButtonAndroidGraphicsDrawableDrawableIcDetailBackRtlIntBackButtonAndroidGraphicsDrawableDrawableIcTitleBack);
        }
    }
    /**
     * Stores the handler, marks bit 0x2, notifies property observers and schedules a rebind; the
     * views change only when executeBindings runs.
     */
    public void setHandler(PageLoadListener presenter) {
        this.presenter = presenter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any dirty bit is still set, including the initial -1.
        synchronized(this) {
                return dirtyFlags != 0;
        }
    }

    /**
     * Accepts only a root whose tag equals the layout marker string; any other tag, or a null tag,
     * throws a RuntimeException before any view is read.
     */
    public static ActivityDetailBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDetailBinding(bindingComponent, view);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int what) {
        return false;
    }
    /**
     * Cached per binding and rebound on each pass. bindPresenter returns null for a null
     * presenter, so that setOnClickListener clears the click.
     */
    public static class PrimaryActionListener implements android.view.View.OnClickListener{
        private PageLoadListener presenter;
        public PrimaryActionListener bindPresenter(PageLoadListener presenter) {
                    this.presenter = presenter;
                    return this.presenter == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.presenter.onCancel();
        }
    }
    /**
     * Same pattern as PrimaryActionListener, but a click calls onSelect.
     */
    public static class BackClickListener implements android.view.View.OnClickListener{
        private PageLoadListener presenter;
        public BackClickListener bindPresenter(PageLoadListener presenter) {
                    this.presenter = presenter;
                    return this.presenter == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.presenter.onSelect();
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
        if (com.zenralix.meetyou.BR.handler == variableId) {
            setHandler((PageLoadListener) variable);
            return true;
        }
        return false;
    }
}
