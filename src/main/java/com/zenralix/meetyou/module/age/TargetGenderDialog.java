/*
 * Bottom-anchored dialog that reuses the age-picker layout to let the user pick one of three
 * localized target labels, and reports the chosen label text on save. Unlike the gender dialogs,
 * the labels are added before the layout is inflated and the adapter attached. The adapter still
 * reads the list through its owner at each call. select puts the wheel on the label that a helper
 * returns for an int. onClick passes the label string itself to the listener, then closes the
 * dialog.
 */
package com.zenralix.meetyou.module.age;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.DialogChoseAgeBinding;
import com.zenralix.meetyou.support.kit.wheel.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

public final class TargetGenderDialog implements View.OnClickListener{
	private final DialogChoseAgeBinding binding;
	private AlertDialog dialog;
	private Context context;

	public interface OnTargetGenderSelectedListener{
		void onTargetSelected(String target);
	}

	public OnTargetGenderSelectedListener listener;

	/**
	 * Order is every_one, all_guys, all_girls; wheel position i shows targets.get(i).
	 */
	private List<String> targets = new ArrayList<>();

	public TargetGenderDialog(Context context, OnTargetGenderSelectedListener listener){
		this.context = context;
		this.listener = listener;
		// Filled before the adapter is created, so the list is complete when the wheel first sees
		// it.
		targets.add(this.context.getString(R.string.every_one));
		targets.add(this.context.getString(R.string.all_guys));
		targets.add(this.context.getString(R.string.all_girls));
		this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_chose_age, null, false);
		this.binding.saveButton.setOnClickListener(this);
		this.binding.ageWheel.setCyclic(false);
		this.binding.ageWheel.setAdapter(new TargetGenderWheelAdapter());
		this.dialog = new AlertDialog.Builder(context).setView(this.binding.getRoot()).create();
	}

	public final void select(int targetGender){
		// Calls the helper's b method rather than a. Its result is matched by equality against the
		// three labels, and a value not in the list gives -1 for the wheel.
		this.binding.ageWheel.setCurrentItem(this.targets.indexOf(android.arch.lifecycle.a_2.a_3.b(targetGender)));
	}

	public final void show(){
		if(this.dialog != null){
			this.dialog.show();
			// full-width sheet anchored to the bottom of the screen
			WindowManager.LayoutParams params = new WindowManager.LayoutParams();
			params.copyFrom(this.dialog.getWindow().getAttributes());
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			this.dialog.getWindow().setAttributes(params);
			this.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			this.dialog.getWindow().setGravity(Gravity.BOTTOM);
		}
	}

	public final void dismiss(){
		if(this.dialog != null && this.dialog.isShowing()){
			this.dialog.dismiss();
		}
	}

	@Override
	public final void onClick(View view){
		if(view == this.binding.saveButton){
			if(this.listener != null)
				this.listener.onTargetSelected(this.targets.get(this.binding.ageWheel.getCurrentItem()));
		}
		this.dismiss();
	}

	/**
	 * indexOf casts its argument to String, so any other type throws ClassCastException.
	 */
	final class TargetGenderWheelAdapter implements WheelAdapter{
		private TargetGenderDialog owner;

		TargetGenderWheelAdapter(){
			this.owner = TargetGenderDialog.this;
		}

		@Override
		public final int indexOf(Object object){
			String target = (String)object;
			return this.owner.targets.indexOf(target);
		}

		@Override
		public final Object getItem(int index){
			return this.owner.targets.get(index);
		}

		@Override
		public final int getItemsCount(){
			return this.owner.targets.size();
		}
	}
}
