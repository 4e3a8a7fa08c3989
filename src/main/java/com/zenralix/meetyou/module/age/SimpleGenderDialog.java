/*
 * Bottom-anchored dialog that reuses the age-picker layout to offer two localized gender labels,
 * and reports the position of the choice on save. The two labels are added after the wheel adapter
 * is attached. The adapter reads the list lazily through its owner, so the wheel still shows both.
 * select moves the wheel to the label that a helper returns for the given int. onClick sends the
 * wheel index, not the text. Any click handled here closes the dialog.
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

public final class SimpleGenderDialog implements View.OnClickListener{
	private final DialogChoseAgeBinding binding;
	private AlertDialog dialog;
	private Context context;

	public interface OnSimpleGenderSelectedListener{
		void onSimpleGenderSelected(int gender);
	}

	public OnSimpleGenderSelectedListener listener;

	/**
	 * Index 0 is the guy string and index 1 the girl string; these positions are the values the
	 * listener receives.
	 */
	private List<String> genders = new ArrayList<>();

	public SimpleGenderDialog(Context context, OnSimpleGenderSelectedListener listener){
		this.listener = listener;
		this.context = context;
		// Shares the age picker's layout, so the gender wheel is reached as ageWheel.
		this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_chose_age, null, false);
		this.binding.saveButton.setOnClickListener(this);
		this.binding.ageWheel.setCyclic(false);
		this.binding.ageWheel.setAdapter(new SimpleGenderWheelAdapter());
		this.dialog = new AlertDialog.Builder(context).setView(this.binding.getRoot()).create();
		// Filled after setAdapter; the adapter's getItem and getItemsCount read this list at call
		// time, so the late additions are visible.
		this.genders.add(context.getString(R.string.guy));
		this.genders.add(context.getString(R.string.girl));
	}

	public final void select(int sex){
		// The lookup uses equality against the two localized labels. A helper result not in the
		// list gives index -1, which is handed to the wheel.
		this.binding.ageWheel.setCurrentItem(this.genders.indexOf(android.arch.lifecycle.a_2.a_3.a(sex)));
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
				this.listener.onSimpleGenderSelected(this.binding.ageWheel.getCurrentItem());
		}
		this.dismiss();
	}

	/**
	 * indexOf casts its argument to String, so anything else throws ClassCastException; counts and
	 * items come straight from the owner's list.
	 */
	final class SimpleGenderWheelAdapter implements WheelAdapter{
		private SimpleGenderDialog owner;

		SimpleGenderWheelAdapter(){
			this.owner = SimpleGenderDialog.this;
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
