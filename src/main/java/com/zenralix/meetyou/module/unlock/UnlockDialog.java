/*
 * Confirms an unlock action in a transparent-background dialog whose description states a permit's
 * value, highlighted in a fixed colour. create stores the permit id and context and builds the
 * bound layout. show looks up that permit in the session's goods info, formats the description and
 * then displays the dialog. confirm and cancel each notify the listener, if one is set, and close
 * the dialog. detach and release clear the listener, so later confirm or cancel calls only
 * dismiss.
 */
package com.zenralix.meetyou.module.unlock;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.DialogUnlockBinding;
import com.zenralix.meetyou.module.account.PermitChecker;
import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.protocol.MeetYouProto$PermitInfo;

public final class UnlockDialog{
	private UnlockListener listener;

	private AlertDialog dialog;

	private Context context;
	private int permitId;
	private DialogUnlockBinding binding;

	/**
	 * Notifies first and dismisses after, so the listener runs while the dialog is still on
	 * screen.
	 */
	public final void confirm(){
		if(this.listener != null)
			this.listener.onUnlock();

		this.dismiss();
	}

	public final void cancel(){
		if(this.listener != null)
			this.listener.onCancel();

		this.dismiss();
	}

	public UnlockDialog(UnlockListener listener){
		this.listener = listener;
	}

	public final void detach(){
		this.listener = null;
	}

	/**
	 * Returns this for chaining, such as create(ctx, id).show(). A second call replaces the stored
	 * id, binding and dialog.
	 */
	public final UnlockDialog create(Context context, int permitId){
		this.permitId = permitId;
		this.context = context;
		this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_unlock, null, false);
		this.binding.setModel(this);
		this.dialog = new AlertDialog.Builder(context).setView(this.binding.getRoot()).create();
		this.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		return this;
	}

	public final void show(){
		if(this.dialog != null){
			// The lookup runs on every show, so changes to the session's permits between calls
			// show up in the text.
			MeetYouProto$PermitInfo permitInfo = PermitChecker.findPermit(UserSession.getInstance().getGoodsInfo().permits, this.permitId);
			// When findPermit returns null, the description keeps whatever text the layout holds
			// and the dialog is still shown.
			if(permitInfo != null){

				String res = String.valueOf(permitInfo.permitValue);
				String desc = this.context.getString(R.string.unlock_desc, res);
				// highlight the value inside the description
				int start = desc.indexOf(res);
				int end = start + res.length();
				SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(desc);
				ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FFFE8A00"));
				spannableStringBuilder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				this.binding.unlockDesc.setText(spannableStringBuilder);
			}
			this.dialog.show();
		}
	}

	public final void dismiss(){
		if(this.dialog != null && this.dialog.isShowing()){
			this.dialog.dismiss();
		}
	}

	/**
	 * Dismisses first, then drops the listener and context references.
	 */
	public final void release(){
		this.dismiss();
		this.listener = null;
		this.context = null;
	}
}
