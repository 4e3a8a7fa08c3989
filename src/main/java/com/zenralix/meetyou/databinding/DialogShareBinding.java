/*
 * Hooks a share dialog layout to a ShareDialog model by reading two ready-made listeners from the
 * model's closeListener and shareClickListener fields. The icon gets the close listener, and five
 * option texts all share the one share listener. setModel() marks the model dirty and schedules
 * executeBindings(), which copies both fields onto the views. If those fields are reassigned
 * later, the views keep the old listeners until setModel() or invalidateAll() runs again.
 */
package com.zenralix.meetyou.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenralix.meetyou.module.billing.ShareDialog;

public final class DialogShareBinding extends android.databinding.ViewDataBinding  {

    private long mDirtyFlags = -1L;
    
    // views
    private ImageView icon;
    private TextView option0;
    private TextView option1;
    private TextView option2;
    private TextView option3;
    private TextView option4;
    private final FrameLayout root;
    
    // variables
    private ShareDialog mModel;

    private DialogShareBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root0) {
        super(bindingComponent, root0, 0);
        // Seven slots: the root at 0, the icon at 1 and the five options at 2 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root0, 7, null, null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.option0 = (TextView) bindings[2];
        // Unlike the other views, the options keep a tag after mapping: "0" for option0 through
        // "4" for option4. Since all five get the same listener, getTag() is the only value here
        // that tells them apart.
        this.option0.setTag("0");
        this.option1 = (TextView) bindings[3];
        this.option1.setTag("1");
        this.option2 = (TextView) bindings[4];
        this.option2.setTag("2");
        this.option3 = (TextView) bindings[5];
        this.option3.setTag("3");
        this.option4 = (TextView) bindings[6];
        this.option4.setTag("4");
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root0);
        synchronized(this) {
                // Bit 1 forces the first pass; setModel() adds bit 0.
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

    public void setModel(ShareDialog Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared in one locked step, so a model set during this pass
            // schedules a fresh one.
            mDirtyFlags = 0;
        }
        ShareDialog model = mModel;
        View.OnClickListener closeListener = null;
        View.OnClickListener shareClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    // The model's current listener objects are taken as they are. With a null
                    // model every view below gets a null click listener.
                    closeListener = model.closeListener;
                    shareClickListener = model.shareClickListener;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.icon.setOnClickListener(closeListener);
            this.option0.setOnClickListener(shareClickListener);
            this.option1.setOnClickListener(shareClickListener);
            this.option2.setOnClickListener(shareClickListener);
            this.option3.setOnClickListener(shareClickListener);
            this.option4.setOnClickListener(shareClickListener);
        }
    }

    public static DialogShareBinding bind(final android.view.View view, android.databinding.DataBindingComponent component)
        {
        if (!"layout/dialog_share_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogShareBinding(component, view);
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
        // Only the model variable is accepted; other ids return false.
        if (com.zenralix.meetyou.BR.model == variableId) {
            setModel((ShareDialog) variable);
            return true;
        }
        return false;
    }
}
