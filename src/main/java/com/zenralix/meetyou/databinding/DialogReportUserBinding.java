/*
 * Connects the report and cancel texts of a report-user dialog to a ReportUserDialog model. A tap
 * on the report text calls submit() on the model, and a tap on the cancel text calls dismiss().
 * Storing a model through setModel() or setVariable() sets a dirty bit and schedules a pass.
 * executeBindings() then builds or reuses one listener per view and attaches it. The dirty flags
 * are guarded by synchronized(this). No observable fields are watched, so changes inside the model
 * never trigger a rebind by themselves.
 */
package com.zenralix.meetyou.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenralix.meetyou.module.report.ReportUserDialog;

public final class DialogReportUserBinding extends android.databinding.ViewDataBinding  {

    private long mDirtyFlags = -1L;
    
    // views
    private final LinearLayout root;
    private TextView reportText;
    private TextView cancelText;
    
    // variables
    private ReportUserDialog mModel;
    
    // listeners
    private CancelClickListener mCancelClickListener;
    private SubmitClickListener mSubmitClickListener;

    private DialogReportUserBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root0) {
        super(bindingComponent, root0, 0);
        // Three slots: the root at 0, the report text at 1 and the cancel text at 2. All three are
        // found through binding tags, which are cleared right after.
        final Object[] bindings = mapBindings(bindingComponent, root0, 3, null, null);
        this.reportText = (TextView) bindings[1];
        this.reportText.setTag(null);
        this.cancelText = (TextView) bindings[2];
        this.cancelText.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root0);
        synchronized(this) {
                // Bit 1 forces the first pass to run; setModel() later adds bit 0.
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

    public void setModel(ReportUserDialog Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        // The model is stored before the flag is set and the rebind requested, so the scheduled
        // pass always reads the new value.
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
        synchronized(this) {
            // Snapshotting and clearing inside one lock keeps a concurrent setModel() from being
            // lost between the read and the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReportUserDialog model = mModel;
        SubmitClickListener submitListener = null;
        CancelClickListener cancelListener = null;

        // Listeners are created only when a model is present. With a null model, both locals stay
        // null and the views lose their handlers below.
        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    cancelListener = (mCancelClickListener == null) ? (mCancelClickListener = new CancelClickListener()) : mCancelClickListener;
                    cancelListener = cancelListener.setModel(model);
                    submitListener = (mSubmitClickListener == null) ? (mSubmitClickListener = new SubmitClickListener()) : mSubmitClickListener;
                    submitListener = submitListener.setModel(model);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.reportText.setOnClickListener(submitListener);
            this.cancelText.setOnClickListener(cancelListener);
        }
    }

    public static DialogReportUserBinding bind(final android.view.View view, android.databinding.DataBindingComponent component)
        {
        // The root tag must equal this exact string, as written on the root by the layout
        // processing. A view from any other layout fails with a RuntimeException.
        if (!"layout/dialog_reprot_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogReportUserBinding(component, view);
    }
    public static final class SubmitClickListener implements android.view.View.OnClickListener{
        private ReportUserDialog value;
        public SubmitClickListener setModel(ReportUserDialog value) {
            this.value = value;
            // A null model yields a null listener, so nothing is attached that would dereference a
            // missing model in onClick.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.submit();
        }
    }
    public static final class CancelClickListener implements android.view.View.OnClickListener{
        private ReportUserDialog value;
        public CancelClickListener setModel(ReportUserDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.dismiss();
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
        // Any id other than the model variable returns false. A value of the wrong type throws
        // ClassCastException at the cast.
        if (com.zenralix.meetyou.BR.model == variableId) {
            setModel((ReportUserDialog) variable);
            return true;
        }
        return false;
    }
}
