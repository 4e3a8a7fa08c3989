/*
 * Wires the three text buttons of a photo-source sheet to a PhotoSelectDialog presenter.
 * setPresenter, or setVariable with the presenter id, stores the presenter, sets dirty bit 0x1 and
 * requests a rebind. executeBindings then hands the presenter to three nested click listeners and
 * attaches them to galleryText, cameraText and cancelText. Each listener is created on the first
 * bind with a non-null presenter and is reused on later binds. A dirty pass with a null presenter
 * sets all three click listeners to null.
 */
package com.zenralix.meetyou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.main.me.edit.dialog.PhotoSelectDialog;

public final class LayoutPhotoSelectBinding extends android.databinding.ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the shadow view is found by id, into slot 4. It is not kept in a field.
        sViewsWithIds.put(R.id.shadow, 4);
    }

    private final TextView galleryText;
    private final TextView cameraText;
    private final TextView cancelText;
    /**
     * The three listener fields cache their instances across binds, so a later presenter only
     * replaces the reference held inside each listener.
     */
    private CancelListener cancelListener;
    private PhotoSelectDialog presenter;
    private CameraListener cameraListener;
    private GalleryListener galleryListener;
    private FrameLayout rootLayout;
    /**
     * Bit 0x1 marks a presenter change and bit 0x2 a full rebind. Both lie inside the 3L mask that
     * executeBindings tests.
     */
    private long dirtyFlags = -1;

    private LayoutPhotoSelectBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root, slots 1 to 3 are the tagged text buttons, and slot 4 is the shadow
        // view.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, null, sViewsWithIds);
        this.galleryText = (TextView) bindings[1];
        this.galleryText.setTag(null);
        this.cameraText = (TextView) bindings[2];
        this.cameraText.setTag(null);
        this.cancelText = (TextView) bindings[3];
        this.cancelText.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dynamics
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public static LayoutPhotoSelectBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/layout_photo_select_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutPhotoSelectBinding(bindingComponent, view);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void setPresenter(PhotoSelectDialog presenter) {
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Starts as null so the camera button is also cleared when the if-branch below is skipped.
        // The other two listeners are nulled in the else branch.
        CameraListener presenterNullCameraListenerNullCancelListener = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PhotoSelectDialog presenter = this.presenter;
        CancelListener presenterNull;
        GalleryListener galleryTextAndroidViewViewOnClickListenerPresenter;
        // Both conditions must hold. A dirty pass with a null presenter falls into the else
        // branch, which leaves every listener null.
        if ((3L & dirtyFlags) != 0 && presenter != null) {
            // listeners are created once and reused
            CancelListener cancel;
            if (cancelListener == null) {
                cancel = new CancelListener();
                cancelListener = cancel;
            } else {
                cancel = cancelListener;
            }
            // setPresenter returns the listener itself for a non-null presenter, so this is the
            // cached instance.
            presenterNull = cancel.setPresenter(presenter);
            GalleryListener gallery;
            if (galleryListener == null) {
                gallery = new GalleryListener();
                galleryListener = gallery;
            } else {
                gallery = galleryListener;
            }
            galleryTextAndroidViewViewOnClickListenerPresenter = gallery.setPresenter(presenter);
            CameraListener camera;
            if (cameraListener == null) {
                camera = new CameraListener();
                cameraListener = camera;
            } else {
                camera = cameraListener;
            }
            presenterNullCameraListenerNullCancelListener = camera.setPresenter(presenter);
        } else {
            galleryTextAndroidViewViewOnClickListenerPresenter = null;
            presenterNull = null;
        }
        // Listeners are attached only on a dirty pass. With the flags at zero, the buttons keep
        // whatever listener they already had.
        if ((3L & dirtyFlags) != 0) {
            this.galleryText.setOnClickListener(galleryTextAndroidViewViewOnClickListenerPresenter);
            this.cameraText.setOnClickListener(presenterNullCameraListenerNullCancelListener);
            this.cancelText.setOnClickListener(presenterNull);
        }
    }

    public static final class CameraListener implements View.OnClickListener {
        private PhotoSelectDialog presenter;

        /**
         * Returns this, or null when given null, so the result can go straight to
         * setOnClickListener.
         */
        public CameraListener setPresenter(PhotoSelectDialog value) {
            this.presenter = value;
            return (value) == (null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Runs the presenter's onAlbumClick. The presenter is the one stored by the last bind
            // with a non-null presenter.
            this.presenter.onAlbumClick();
        }
    }

    public static final class GalleryListener implements View.OnClickListener {
        private PhotoSelectDialog presenter;

        /**
         * Follows the same null-in, null-out contract as the other two listeners.
         */
        public GalleryListener setPresenter(PhotoSelectDialog value) {
            this.presenter = value;
            return (value) == (null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Runs the presenter's onCameraClick when galleryText is clicked.
            this.presenter.onCameraClick();
        }
    }

    public static final class CancelListener implements View.OnClickListener {
        private PhotoSelectDialog presenter;

        public CancelListener setPresenter(PhotoSelectDialog value) {
            this.presenter = value;
            return (value) == (null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Closes the dialog through its dismiss method.
            this.presenter.dismiss();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x2, so the next pass reattaches all three listeners, or
            // clears them if the presenter is null.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false without touching the presenter.
        if (com.zenralix.meetyou.BR.presenter == variableId) {
            setPresenter((PhotoSelectDialog) variable);
            return true;
        }
        return false;
    }
}
