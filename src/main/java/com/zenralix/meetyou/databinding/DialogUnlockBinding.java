/*
 * Connects an unlock dialog layout to an UnlockDialog model through three reusable listeners. The
 * unlock button calls confirm(), the later button calls cancel(), and the share image calls
 * dismiss(). setModel() or setVariable() stores the model, sets dirty bit 0 and schedules a pass.
 * executeBindings() snapshots and clears the flags under the lock, then attaches the listeners, or
 * null ones when no model is set. The description text is exposed for callers to fill in; no pass
 * ever writes to it.
 */
package com.zenralix.meetyou.databinding;

import android.util.SparseIntArray;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.unlock.UnlockDialog;

public final class DialogUnlockBinding extends android.databinding.ViewDataBinding  {
    
    /**
     * Only unlock_desc is located by id, in slot 4. The buttons in slots 1 to 3 are located
     * through binding tags, so mapBindings is given a size of 5.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.unlock_desc, 4);

    }

    /**
     * Bit 0 (value 1) is the model and bit 1 (value 2) forces a full rebind. The initial -1 marks
     * all bits dirty until the constructor sets 2.
     */
    private long mDirtyFlags = -1L;
    
    // views
    private final FrameLayout root;
    private final Button unlockButton;
    private final Button laterButton;
    private final ImageView shareButton;
    public final TextView unlockDesc;
    
    // variables
    private UnlockDialog mModel;
    
    // listeners
    private LaterClickListener mLaterClickListener;
    private ShareClickListener mShareClickListener;
    private UnlockClickListener mUnlockClickListener;

    private DialogUnlockBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root0) {
        super(bindingComponent, root0, 0);
        final Object[] bindings = mapBindings(bindingComponent, root0, 5, null, sViewsWithIds);
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        this.unlockButton = (Button) bindings[1];
        this.unlockButton.setTag(null);
        this.laterButton = (Button) bindings[2];
        this.laterButton.setTag(null);
        this.shareButton = (ImageView) bindings[3];
        this.shareButton.setTag(null);
        // The description keeps its tag because it was found by id rather than by a binding tag.
        this.unlockDesc = (TextView) bindings[4];
        setRootTag(root0);
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    public void setModel(UnlockDialog Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        // Notifies callbacks registered on this binding, then schedules executeBindings().
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing together under the lock means a setModel() during the pass leaves a
        // new bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UnlockDialog model = mModel;
        LaterClickListener laterListener = null;
        ShareClickListener shareListener = null;
        UnlockClickListener unlockListener = null;

        // Example: after setModel(dialog) the flags are 1, and 1 & 0x3 is non-zero. Each listener
        // is created on first use and reused afterwards, and only its model reference is replaced.
        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    laterListener = (mLaterClickListener == null) ? (mLaterClickListener = new LaterClickListener()) : mLaterClickListener;
                    laterListener = laterListener.setModel(model);
                    shareListener = (mShareClickListener == null) ? (mShareClickListener = new ShareClickListener()) : mShareClickListener;
                    shareListener = shareListener.setModel(model);
                    unlockListener = (mUnlockClickListener == null) ? (mUnlockClickListener = new UnlockClickListener()) : mUnlockClickListener;
                    unlockListener = unlockListener.setModel(model);
                }
        }
        // Runs whenever either bit was set. With a null model, all three views get null listeners,
        // which clears earlier handlers.
        if ((dirtyFlags & 0x3L) != 0) {
            this.unlockButton.setOnClickListener(unlockListener);
            this.laterButton.setOnClickListener(laterListener);
            this.shareButton.setOnClickListener(shareListener);
        }
    }

    public static DialogUnlockBinding bind(final android.view.View view, android.databinding.DataBindingComponent component)
        {
        // The root must carry exactly this tag from the layout processing; otherwise a
        // RuntimeException is thrown.
        if (!"layout/dialog_unlock_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogUnlockBinding(component, view);
    }
    public static final class LaterClickListener implements android.view.View.OnClickListener{
        private UnlockDialog value;
        /**
         * Returns null for a null model so that no listener is attached that would fail in
         * onClick. The same rule holds for the two listeners below.
         */
        public LaterClickListener setModel(UnlockDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.cancel();
        }
    }
    /**
     * Attached to the share image; a click calls dismiss() on the model.
     */
    public static final class ShareClickListener implements android.view.View.OnClickListener{
        private UnlockDialog value;
        public ShareClickListener setModel(UnlockDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.dismiss();
        }
    }
    public static final class UnlockClickListener implements android.view.View.OnClickListener{
        private UnlockDialog value;
        public UnlockClickListener setModel(UnlockDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.confirm();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A value of the wrong type throws ClassCastException at the cast, and unknown ids return
        // false.
        if (com.zenralix.meetyou.BR.model == variableId) {
            setModel((UnlockDialog) variable);
            return true;
        }
        return false;
    }
}
