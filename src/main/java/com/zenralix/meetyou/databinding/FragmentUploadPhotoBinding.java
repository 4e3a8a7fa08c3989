/*
 * Binds a photo upload screen with a LinearLayout root: a title bar, a preview image, an add-photo
 * button, a photo selector panel and a LoadingView, all exposed as public final fields. Nothing is
 * bound from data. executeBindings only clears the dirty bit that construction and invalidateAll
 * set, so showing the selector or loading state is done by the code holding the fields.
 */
package com.zenralix.meetyou.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.widget.LoadingView;
import com.zenralix.meetyou.module.widget.TitleView;

public final class FragmentUploadPhotoBinding extends ViewDataBinding {

    /**
     * Twelve ids in slots 1 to 12, so mapBindings gets an array size of 13 with the root in slot
     * 0.
     */
    private static final SparseIntArray sViewsWithIds;
    public final FrameLayout btnAddPhoto;
    public final FrameLayout layoutPhotoSelector;
    public final ImageView ivPreview;
    public final LoadingView loadView;
    public final TitleView toolbar;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_preview, 2);
        sViewsWithIds.put(R.id.btn_add_photo, 3);
        sViewsWithIds.put(R.id.layout_photo_selector, 4);
        sViewsWithIds.put(R.id.shadow, 5);
        sViewsWithIds.put(R.id.btn_from_album, 6);
        sViewsWithIds.put(R.id.line1, 7);
        sViewsWithIds.put(R.id.btn_take_photo, 8);
        sViewsWithIds.put(R.id.line2, 9);
        sViewsWithIds.put(R.id.btn_remove, 10);
        sViewsWithIds.put(R.id.btn_cancel, 11);
        sViewsWithIds.put(R.id.load_view, 12);
    }

    private FragmentUploadPhotoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1;
        // Slots 5 to 11 are located by mapBindings, but this class keeps no field for them; only
        // slots 0 to 4 and 12 are read below.
        Object[] bindings = mapBindings(bindingComponent, root, 13, null, sViewsWithIds);
        this.btnAddPhoto = ((FrameLayout) bindings[3]);
        this.layoutPhotoSelector = ((FrameLayout) bindings[4]);
        this.ivPreview = ((ImageView) bindings[2]);
        this.loadView = ((LoadingView) bindings[12]);
        this.rootLayout = ((LinearLayout) bindings[0]);
        // The root's layout tag, already checked by bind, is cleared once mapping is done.
        this.rootLayout.setTag(null);
        this.toolbar = ((TitleView) bindings[1]);
        setRootTag(root);
        synchronized (this) {
            // Flags the first bind as pending; requestRebind then schedules executeBindings to
            // reset it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings has cleared the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static FragmentUploadPhotoBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root from another layout, or one without a tag, throws with the tag that was found.
        if (!"layout/fragment_upload_photo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUploadPhotoBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared for this layout, so every id is reported as not handled.
        return false;
    }
}
