/*
 * Wraps a data-bound report layout in an alert dialog with a transparent window background. create
 * has to run before show or dismiss do anything: it inflates the layout, sets this object as the
 * layout's model and builds the dialog. submit notifies the listener and then closes the dialog.
 */
package com.zenralix.meetyou.module.report;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.DialogReportUserBinding;

public final class ReportUserDialog{
    private ReportListener listener;
    private AlertDialog dialog;

    /**
     * The listener fires before dismiss; with a null listener the dialog still closes.
     */
    public final void submit(){
        if(this.listener != null)
            this.listener.onReport();
        this.dismiss();
    }

    public ReportUserDialog(ReportListener listener){
        this.listener = listener;
    }

    /**
     * Returns this for chaining, such as new ReportUserDialog(l).create(ctx).show(). Calling it
     * again replaces the dialog.
     */
    public final ReportUserDialog create(Context context){
        DialogReportUserBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_reprot_user, null, false);
        binding.setModel(this);
        this.dialog = new AlertDialog.Builder(context).setView(binding.getRoot()).create();
        this.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return this;
    }

    public final void show(){
        // Does nothing before create has run, and does nothing again while the dialog is already
        // visible.
        if(this.dialog != null && !this.dialog.isShowing()){
            this.dialog.show();
        }
    }

    public final void dismiss(){
        if(this.dialog != null && this.dialog.isShowing()){
            this.dialog.dismiss();
        }
    }
}
