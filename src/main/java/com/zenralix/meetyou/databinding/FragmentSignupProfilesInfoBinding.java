/*
 * Binds a photo-picking layout with a FrameLayout root: a toolbar, a preview image, an add-photo
 * button and a selector panel with a shadow, two divider lines and album, camera, remove and
 * cancel buttons, all as public final fields. No variables or observables are bound, so
 * executeBindings only clears the dirty bit and every visible change comes from code that holds
 * these fields. Instances are built through bind after the root's layout tag is confirmed.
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
import com.zenralix.meetyou.module.widget.Toolbar;

public final class FragmentSignupProfilesInfoBinding extends ViewDataBinding {

    /**
     * Twelve ids mapped to slots 1 to 12; with slot 0 taken by the root, this gives the array size
     * of 13 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    public final FrameLayout btnAddPhoto;
    public final TextView btnCancel;
    public final TextView btnFromAlbum;
    public final TextView btnRemove;
    public final TextView btnTakePhoto;
    public final ImageView ivPreview;
    public final FrameLayout layoutPhotoSelector;
    public final View line1;
    public final View line2;
    public final View shadow;
    public final Toolbar toolbar;
    private long mDirtyFlags;
    private final FrameLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.textView2, 2);
        sViewsWithIds.put(R.id.iv_preview, 3);
        sViewsWithIds.put(R.id.btn_add_photo, 4);
        sViewsWithIds.put(R.id.layout_photo_selector, 5);
        sViewsWithIds.put(R.id.shadow, 6);
        sViewsWithIds.put(R.id.btn_from_album, 7);
        sViewsWithIds.put(R.id.line1, 8);
        sViewsWithIds.put(R.id.btn_take_photo, 9);
        sViewsWithIds.put(R.id.line2, 10);
        sViewsWithIds.put(R.id.btn_remove, 11);
        sViewsWithIds.put(R.id.btn_cancel, 12);
    }

    private FragmentSignupProfilesInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1;
        // The casts below index this array by the slot numbers in sViewsWithIds, so changing one
        // side means changing the other; a view whose type differs from its cast throws
        // ClassCastException here.
        Object[] bindings = mapBindings(bindingComponent, root, 13, null, sViewsWithIds);
        this.btnAddPhoto = ((FrameLayout) bindings[4]);
        this.btnCancel = ((TextView) bindings[12]);
        this.btnFromAlbum = ((TextView) bindings[7]);
        this.btnRemove = ((TextView) bindings[11]);
        this.btnTakePhoto = ((TextView) bindings[9]);
        this.ivPreview = ((ImageView) bindings[3]);
        this.layoutPhotoSelector = ((FrameLayout) bindings[5]);
        this.line1 = ((View) bindings[8]);
        this.line2 = ((View) bindings[10]);
        this.rootLayout = ((FrameLayout) bindings[0]);
        // The root's tag has served its purpose once bind has matched it, so it is cleared after
        // mapping.
        this.rootLayout.setTag(null);
        this.shadow = ((View) bindings[6]);
        this.toolbar = ((Toolbar) bindings[1]);
        // Stores this binding on the root view so the library can find it from that view.
        setRootTag(root);
        synchronized (this) {
            // Bit 0x1 marks the first bind as pending; requestRebind schedules executeBindings,
            // which resets the flags to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true from construction or invalidateAll until executeBindings has run.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change can ever mark this binding
        // dirty.
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static FragmentSignupProfilesInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this exact layout string is accepted; anything else, including a
        // null tag, throws with the tag found.
        if (!"layout/fragment_signup_profiles_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSignupProfilesInfoBinding(bindingComponent, view);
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
        // The layout declares no variables, so every id is reported as not handled.
        return false;
    }
}
