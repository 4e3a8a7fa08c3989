/*
 * Binds the home screen header to two variables: a user info message and a HeaderListener
 * presenter. The coins text view shows the user's level, and taps on the coins view and the filter
 * image are forwarded to the presenter through two reusable listener objects. Each setter stores
 * its value, sets its own dirty bit and requests a rebind. executeBindings then uses those bits to
 * update only the text, only the click listeners, or both.
 */
package com.zenralix.meetyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.main.all.callbacks.HeaderListener;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfo;

public final class HomeHeaderViewBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds;
    public final TextView coinsView;
    public final TextView title;
    /**
     * Created on the first rebind that has a presenter and then reused; only its presenter
     * reference is swapped on later rebinds.
     */
    private FilterClickListener filterListener;
    private ImageView filterView;
    /**
     * Bit 0x2 in mDirtyFlags tracks changes to this field; bit 0x1 tracks userInfo and bit 0x4
     * means rebind everything.
     */
    private HeaderListener presenter;
    /**
     * Lazily created and reused like filterListener, so repeated presenter changes do not allocate
     * new listeners.
     */
    private CoinsClickListener coinsListener;
    private MeetYouProto$UserInfo userInfo;
    private long mDirtyFlags;
    private final FrameLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the title has an id here; the filter image in slot 1 and the coins text in slot 2
        // are found by binding tags, so mapped ids begin at slot 3.
        sViewsWithIds.put(R.id.title, 3);
    }

    private HomeHeaderViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 4, null, sViewsWithIds);
        this.coinsView = ((TextView) bindings[2]);
        // The coins and filter views were found through binding tags, which are cleared once each
        // view is captured.
        this.coinsView.setTag(null);
        this.filterView = ((ImageView) bindings[1]);
        this.filterView.setTag(null);
        this.rootLayout = ((FrameLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.title = ((TextView) bindings[3]);
        setRootTag(root);
        synchronized (this) {
            // The full-rebind bit 0x4 is caught by both masks in executeBindings, so the first
            // pass sets the text and the click listeners.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public final void setUserInfo(MeetYouProto$UserInfo userInfo) {
        this.userInfo = userInfo;
        synchronized (this) {
            // Marks only userInfo as changed; the next executeBindings recomputes the coins text
            // but leaves the listeners alone unless bit 0x2 is also set.
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public final void setPresenter(HeaderListener presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // Marks only the presenter as changed, so the next executeBindings rewires the click
            // listeners and skips the text unless another bit is set.
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        String userInfoLevelJavaLangString = null;
        HomeHeaderViewBinding.CoinsClickListener presenterCoinsViewAndroidViewViewOnClickListenerNullCoinsListenerSetPresenterPresenter = null;
        int userInfoLevel = 0;
        HeaderListener presenter = null;
        HomeHeaderViewBinding.FilterClickListener presenterFilterViewAndroidViewViewOnClickListenerNullFilterListenerSetPresenterPresenter = null;
        synchronized (this) {
            // Flags are read and reset under the lock, so a setter running during the view updates
            // leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MeetYouProto$UserInfo userInfo = this.userInfo;
        presenter = this.presenter;

        // 0x5 is userInfo (0x1) or full rebind (0x4).
        if ((dirtyFlags & 0x5) != 0) {

            // A null userInfo shows level 0.
            userInfoLevel = (userInfo != null ? userInfo.level : 0);


            // For example, level 12 becomes the text "12", which is written into the coins view
            // below.
            userInfoLevelJavaLangString = String.valueOf(userInfoLevel);
        }
        // 0x6 is presenter (0x2) or full rebind (0x4).
        if ((dirtyFlags & 0x6) != 0) {

            // With a null presenter, both listener locals stay null, so the views below get null
            // click listeners and taps are no longer handled.
            if (presenter != null) {
                if (filterListener == null) {
                    filterListener = new HomeHeaderViewBinding.FilterClickListener();
                }
                // setPresenter returns the listener itself when the presenter is non-null, so the
                // local holds the reused listener with the new presenter.
                presenterFilterViewAndroidViewViewOnClickListenerNullFilterListenerSetPresenterPresenter = filterListener.setPresenter(presenter);
                if (coinsListener == null) {
                    coinsListener = new HomeHeaderViewBinding.CoinsClickListener();
                }
                presenterCoinsViewAndroidViewViewOnClickListenerNullCoinsListenerSetPresenterPresenter = coinsListener.setPresenter(presenter);
            }
        }
        // Both views are rewired together whenever the presenter bit or the full-rebind bit is
        // set.
        if ((dirtyFlags & 0x6) != 0) {
            this.coinsView.setOnClickListener(presenterCoinsViewAndroidViewViewOnClickListenerNullCoinsListenerSetPresenterPresenter);
            this.filterView.setOnClickListener(presenterFilterViewAndroidViewViewOnClickListenerNullFilterListenerSetPresenterPresenter);
        }
        // Text is written only when the userInfo or full-rebind bit was set, so a presenter-only
        // change does not touch it.
        if ((dirtyFlags & 0x5) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.coinsView, userInfoLevelJavaLangString);
        }
    }

    public static HomeHeaderViewBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/home_header_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeHeaderViewBinding(bindingComponent, view);
    }

    /**
     * Forwards filter image taps to the presenter's startFilter, passing the tapped view.
     */
    public static final class FilterClickListener implements View.OnClickListener {
        private HeaderListener presenter;

        public final FilterClickListener setPresenter(HeaderListener presenter) {
            this.presenter = presenter;
            // Returning null for a null presenter lets the caller pass the result straight to
            // setOnClickListener and clear the handler.
            return (presenter == null) ? null : this;
        }

        @Override
        public final void onClick(View arg0) {
            // Reads the presenter current at tap time, which is whatever the last executeBindings
            // stored here.
            presenter.startFilter(arg0);
        }
    }

    /**
     * Forwards coins view taps to the presenter's getCoins, passing the tapped view.
     */
    public static final class CoinsClickListener implements View.OnClickListener {
        private HeaderListener presenter;

        public final CoinsClickListener setPresenter(HeaderListener presenter) {
            this.presenter = presenter;
            return (presenter == null) ? null : this;
        }

        @Override
        public final void onClick(View arg0) {
            presenter.getCoins(arg0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with 0x4, which both masks in executeBindings cover, so
            // text and listeners are both refreshed.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Two variables are accepted: userInfo and presenter; the matching cast throws
        // ClassCastException if the value has the wrong type, and any other id returns false.
        if (com.zenralix.meetyou.BR.userInfo == variableId) {
            setUserInfo((MeetYouProto$UserInfo) variable);
            return true;
        }
        if (com.zenralix.meetyou.BR.presenter == variableId) {
            setPresenter((HeaderListener) variable);
            return true;
        }
        return false;
    }
}
