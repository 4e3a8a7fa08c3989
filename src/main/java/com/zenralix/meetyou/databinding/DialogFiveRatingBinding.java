/*
 * Wires the submit and dismiss views of a rating dialog layout to a RatingDialog model. setModel()
 * or setVariable() stores the model and marks it dirty. The next executeBindings() pass then
 * attaches listeners that call confirm() or saveAndDismiss() on the model. mDirtyFlags is guarded
 * by synchronized(this) and records what changed between passes. No field changes are observed, so
 * only setModel() and invalidateAll() trigger a rebind.
 */
package com.zenralix.meetyou.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenralix.meetyou.module.dialog.rating.RatingDialog;

public final class DialogFiveRatingBinding extends android.databinding.ViewDataBinding  {

    /**
     * Bit 0 (value 1) means the model changed, and bit 1 (value 2) forces a full rebind. The 0x3
     * mask in executeBindings covers both.
     */
    private long mDirtyFlags = -1L;
    
    // views
    private final FrameLayout frame;
    private final LinearLayout submitView;
    private final TextView dismissView;
    
    // variables
    private RatingDialog mModel;
    
    // listeners
    private SubmitClickListener mSubmitClickListener;
    private DismissClickListener mDismissClickListener;

    private DialogFiveRatingBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0, the submit view at 1 and the dismiss view at 2. They are
        // found through binding tags, because no id map is passed, and each tag is cleared once
        // the view is mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, null);
        this.frame = (FrameLayout) bindings[0];
        this.frame.setTag(null);
        this.submitView = (LinearLayout) bindings[1];
        this.submitView.setTag(null);
        this.dismissView = (TextView) bindings[2];
        this.dismissView.setTag(null);
        setRootTag(root);
        synchronized(this) {
                // Setting the full-rebind bit makes the first pass run even if no model has been
                // set. In that case both views get null listeners.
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

    public void setModel(RatingDialog Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 1;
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
        // The flags are copied and cleared under the lock. A setModel() that arrives during a pass
        // sets a fresh bit and schedules another pass, so the change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RatingDialog model = mModel;
        DismissClickListener dismissListener = null;
        SubmitClickListener submitListener = null;

        // Example: after setModel(dialog) the flags are 1, and 1 & 0x3 is non-zero, so listeners
        // are built. The listener objects are created once and reused; each pass only replaces the
        // model they point at.
        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    submitListener = (mSubmitClickListener == null) ? (mSubmitClickListener = new SubmitClickListener()) : mSubmitClickListener;
                    submitListener = submitListener.setModel(model);
                    dismissListener = (mDismissClickListener == null) ? (mDismissClickListener = new DismissClickListener()) : mDismissClickListener;
                    dismissListener = dismissListener.setModel(model);
                }
        }
        // With a null model both listeners are still null here, so this clears any click handling
        // left over from an earlier model.
        if ((dirtyFlags & 0x3L) != 0) {
            this.submitView.setOnClickListener(submitListener);
            this.dismissView.setOnClickListener(dismissListener);
        }
    }

    public static DialogFiveRatingBinding bind(final android.view.View view, android.databinding.DataBindingComponent component)
        {
        if (!"layout/dialog_five_rating_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogFiveRatingBinding(component, view);
    }
    public static final class SubmitClickListener implements android.view.View.OnClickListener{
        private RatingDialog value;
        /**
         * Returns this listener for a non-null model and null otherwise, so the result can go
         * straight to setOnClickListener. onClick dereferences value without a check, so the
         * listener must only be attached while a model is set.
         */
        public SubmitClickListener setModel(RatingDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.confirm();
        }
    }
    public static final class DismissClickListener implements android.view.View.OnClickListener{
        private RatingDialog value;
        public DismissClickListener setModel(RatingDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.saveAndDismiss();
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
        // Only the model variable is accepted. The cast throws ClassCastException for a value of
        // another type, and any other id returns false.
        if (com.zenralix.meetyou.BR.model == variableId) {
            setModel((RatingDialog) variable);
            return true;
        }
        return false;
    }
}
