/*
 * Binds the filter screen: a frame layout whose age-range row contains an included toolbar, plus
 * three clickable rows and five views exposed by id. One variable, a FilterCallback, sets bit 0x2;
 * a change reported by the toolbar sets 0x1, and full invalidation sets 0x4. When the handler or
 * everything is dirty, executeBindings wraps the callback in three reusable click listeners. It
 * installs them on the snapchat, instagram and kik rows, which call onDeselected, onSelected and
 * onReset. Every pass ends by running the toolbar's own bindings.
 */
package com.zenralix.meetyou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.filter.callback.FilterCallback;

public final class ActivityFilterBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView ageRangeValue;
    public final ImageView instagramIcon;
    public final ImageView kikIcon;
    public final ImageView snapchatIcon;
    public final TextView lookingForValue;
    private final FrameLayout rootLayout;
    private final LinearLayout ageRangeLayout;
    private final LinearLayout snapchatLayout;
    private final LinearLayout instagramLayout;
    private final LinearLayout kikLayout;
    public final ToolBarLayoutBinding toolBarLayout;
    private FilterCallback filterHandler;
    private FirstClickListener firstListener;
    private SecondClickListener secondListener;
    private ThirdClickListener thirdListener;
    private long mDirtyFlags = -1L;

    static {
        // Eleven slots in all; the toolbar is included inside the view at slot 1, the age-range
        // layout, and takes slot 5.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, new String[]{"tool_bar_layout"}, new int[]{5}, new int[]{R.layout.tool_bar_layout});
        sViewsWithIds = new SparseIntArray();
        // Slots 6 to 10 are the views looked up by id and exposed as public fields.
        sViewsWithIds.put(R.id.looking_for_value, 6);
        sViewsWithIds.put(R.id.age_range_value, 7);
        sViewsWithIds.put(R.id.ic_snapchat, 8);
        sViewsWithIds.put(R.id.ic_instagram, 9);
        sViewsWithIds.put(R.id.ic_kik, 10);
    }

    private ActivityFilterBinding(android.databinding.DataBindingComponent lifecycleOwner, View root) {
        // One observed slot, local field id 0, is reserved for the included toolbar.
        super(lifecycleOwner, root, 1);
        final Object[] bindings = mapBindings(lifecycleOwner, root, 11, sIncludes, sViewsWithIds);
        this.ageRangeValue = (TextView) bindings[7];
        this.instagramIcon = (ImageView) bindings[9];
        this.kikIcon = (ImageView) bindings[10];
        this.snapchatIcon = (ImageView) bindings[8];
        this.lookingForValue = (TextView) bindings[6];
        this.rootLayout = (FrameLayout) bindings[0];
        // These views were found through their layout tags; the tags are cleared once the views
        // sit in their slots.
        this.rootLayout.setTag(null);
        this.ageRangeLayout = (LinearLayout) bindings[1];
        this.ageRangeLayout.setTag(null);
        this.snapchatLayout = (LinearLayout) bindings[2];
        this.snapchatLayout.setTag(null);
        this.instagramLayout = (LinearLayout) bindings[3];
        this.instagramLayout.setTag(null);
        this.kikLayout = (LinearLayout) bindings[4];
        this.kikLayout.setTag(null);
        this.toolBarLayout = (ToolBarLayoutBinding) bindings[5];
        setContainedBinding(this.toolBarLayout);
        setRootTag(root);
        synchronized (this) {
            // Bit 0x4 falls inside the 0x6 mask, so the first pass installs the listeners; the
            // toolbar is invalidated as well so both bind together.
            mDirtyFlags = 0x4L;
        }
        this.toolBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty toolbar keeps this binding pending even when its own flags are zero.
        return toolBarLayout.hasPendingBindings();
    }

    public final void setFilterHandler(FilterCallback filterHandler) {
        this.filterHandler = filterHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers hear of the change now; the listeners are swapped on the next rebind.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolBarLayout(fieldId);
        }
        return false;
    }
    private boolean onChangeToolBarLayout(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Sets only bit 0x1, which no mask in executeBindings tests, so a toolbar
                    // change results only in the toolbar being rebound through executeBindingsOn.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock; bits set by another thread during the pass stay
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FilterCallback filterHandler = this.filterHandler;

        FirstClickListener androidDatabindingBuildingActivityFilterFilterHandlerOnDeselectedFalseFilterHandlerInvokeOnDeselectedComLbeMeetyouModuleFilterCallbackCallback = null;
        SecondClickListener androidDatabindingBuildingActivityFilterFilterHandlerOnSelectedFalseFilterHandlerInvokeOnSelectedComLbeMeetyouModuleFilterCallbackCallback = null;
        ThirdClickListener androidDatabindingBuildingActivityFilterFilterHandlerOnResetFalseFilterHandlerInvokeOnResetComLbeMeetyouModuleFilterCallbackCallback = null;

        // A null handler skips this block and leaves all three locals null, so the rows below lose
        // their click listeners.
        if (((dirtyFlags & 0x6L) != 0) && filterHandler != null) {
            if (this.firstListener == null) {
                this.firstListener = new FirstClickListener();
            }
            androidDatabindingBuildingActivityFilterFilterHandlerOnDeselectedFalseFilterHandlerInvokeOnDeselectedComLbeMeetyouModuleFilterCallbackCallback = this.firstListener.setHandler(filterHandler);
            if (this.secondListener == null) {
                this.secondListener = new SecondClickListener();
            }
            androidDatabindingBuildingActivityFilterFilterHandlerOnSelectedFalseFilterHandlerInvokeOnSelectedComLbeMeetyouModuleFilterCallbackCallback = this.secondListener.setHandler(filterHandler);
            if (this.thirdListener == null) {
                this.thirdListener = new ThirdClickListener();
            }
            androidDatabindingBuildingActivityFilterFilterHandlerOnResetFalseFilterHandlerInvokeOnResetComLbeMeetyouModuleFilterCallbackCallback = this.thirdListener.setHandler(filterHandler);
        }
        // Runs on 0x2 or 0x4; with only 0x1 set, the installed listeners are left alone.
        if ((dirtyFlags & 0x6L) != 0) {
            this.snapchatLayout.setOnClickListener(androidDatabindingBuildingActivityFilterFilterHandlerOnDeselectedFalseFilterHandlerInvokeOnDeselectedComLbeMeetyouModuleFilterCallbackCallback);
            this.instagramLayout.setOnClickListener(androidDatabindingBuildingActivityFilterFilterHandlerOnSelectedFalseFilterHandlerInvokeOnSelectedComLbeMeetyouModuleFilterCallbackCallback);
            this.kikLayout.setOnClickListener(androidDatabindingBuildingActivityFilterFilterHandlerOnResetFalseFilterHandlerInvokeOnResetComLbeMeetyouModuleFilterCallbackCallback);
        }
        // Runs on every pass, whichever bits were set.
        executeBindingsOn(this.toolBarLayout);
    }

    public static ActivityFilterBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_filter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFilterBinding(bindingComponent, view);
    }

    public static final class ThirdClickListener implements View.OnClickListener {
        private FilterCallback value;

        /**
         * Returning null for a null handler lets the result go straight to setOnClickListener and
         * clear it.
         */
        public final ThirdClickListener setHandler(FilterCallback value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public final void onClick(View arg0) {
            // Reached only after setHandler stored a non-null callback, since a null result is
            // what gets installed otherwise.
            this.value.onReset();
        }
    }

    public static final class SecondClickListener implements View.OnClickListener {
        private FilterCallback value;

        public final SecondClickListener setHandler(FilterCallback value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public final void onClick(View arg0) {
            this.value.onSelected();
        }
    }

    public static final class FirstClickListener implements View.OnClickListener {
        private FilterCallback value;

        public final FirstClickListener setHandler(FilterCallback value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public final void onClick(View arg0) {
            this.value.onDeselected();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Invalidating the toolbar too keeps the included layout in step with this full rebind.
        toolBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false; a value that isn't a FilterCallback throws
        // ClassCastException at the cast.
        if (com.zenralix.meetyou.BR.filterHandler == variableId) {
            setFilterHandler((FilterCallback) variable);
            return true;
        }
        return false;
    }
}
