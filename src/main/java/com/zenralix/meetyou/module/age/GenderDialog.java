/*
 * Bottom-anchored dialog that reuses the age-picker layout and its wheel to offer three localized
 * gender labels, and reports the wheel position of the choice when save is pressed. The label list
 * is filled at the end of the constructor, after the adapter is attached. The adapter reads the
 * list through its owner at each call, so it sees the labels once they are added. select turns an
 * int into a label through a helper and moves the wheel to that label's index. onClick reports a
 * plain index, not the label.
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

public final class GenderDialog implements View.OnClickListener{
	private final DialogChoseAgeBinding binding;
	private AlertDialog dialog;
	private Context context;

	public interface OnGenderSelectedListener{
		void onGenderSelected(int gender);
	}

	public OnGenderSelectedListener listener;

	/**
	 * The order fixes the reported codes: index 0, 1 and 2 are the guy, girl and both strings.
	 */
	private List<String> genders = new ArrayList<>();

	public GenderDialog(Context context, OnGenderSelectedListener listener){
		this.listener = listener;
		this.context = context;
		// Same layout as the age picker, so the wheel field is ageWheel even though it holds
		// gender labels.
		this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_chose_age, null, false);
		this.binding.saveButton.setOnClickListener(this);
		this.binding.ageWheel.setCyclic(false);
		this.binding.ageWheel.setAdapter(new GenderWheelAdapter());
		this.dialog = new AlertDialog.Builder(context).setView(this.binding.getRoot()).create();
		// Added after setAdapter, which works only because the adapter looks up this list on each
		// call rather than copying it.
		this.genders.add(context.getString(R.string.guy));
		this.genders.add(context.getString(R.string.girl));
		this.genders.add(context.getString(R.string.both));
	}

	public final void select(int targetGender){
		// Matching is by string equality against the localized labels. If the helper's result is
		// none of them, indexOf gives -1 and that value reaches the wheel.
		this.binding.ageWheel.setCurrentItem(this.genders.indexOf(android.arch.lifecycle.a_2.a_3.a(targetGender)));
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
				this.listener.onGenderSelected(this.binding.ageWheel.getCurrentItem());
		}
		this.dismiss();
	}

	/**
	 * Items are label Strings, and indexOf casts its argument to String, so a non-String argument
	 * throws ClassCastException.
	 */
	final class GenderWheelAdapter implements WheelAdapter{
		private GenderDialog owner;

		GenderWheelAdapter(){
			this.owner = GenderDialog.this;
		}

		@Override
		public final int indexOf(Object object){
			String gender = (String)object;
			return this.owner.genders.indexOf(gender);
		}

		@Override
		public final Object getItem(int index){
			return this.owner.genders.get(index);
		}

		@Override
		public final int getItemsCount(){
			return this.owner.genders.size();
		}
	}
}
