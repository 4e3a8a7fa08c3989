/*
 * Shows a full-width dialog anchored to the bottom of the screen with a non-cyclic wheel of ages
 * 18 through 99, and reports the chosen age to a listener when save is pressed. The constructor
 * fills the age list before building the wheel. The inner adapter reads that same list through its
 * owner reference, so the wheel's items and the index lookups in selectAge and onClick work on one
 * shared list. Any click handled here closes the dialog, whether or not the listener fires.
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

public final class AgePickerDialog implements View.OnClickListener{
	private final DialogChoseAgeBinding binding;
	private AlertDialog dialog;

	public interface OnAgeSelectedListener{
		void onAgeSelected(int age);
	}

	public OnAgeSelectedListener listener;

	/**
	 * Wheel position i maps to ages.get(i), so position 0 is 18 and position 81 is 99.
	 */
	private List<Integer> ages = new ArrayList<>();

	public AgePickerDialog(Context context, OnAgeSelectedListener listener){
		// Runs first, so the list already holds its 82 ages when the adapter is attached below.
		initAges();
		this.listener = listener;
		this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_chose_age, null, false);
		this.binding.saveButton.setOnClickListener(this);
		this.binding.ageWheel.setCyclic(false);
		this.binding.ageWheel.setAdapter(new AgeWheelAdapter());
		this.dialog = new AlertDialog.Builder(context).setView(this.binding.getRoot()).create();
	}

	public final void selectAge(int age){
		// Turns an age into its wheel position, so 25 becomes index 7. An age outside 18..99 gets
		// -1 from indexOf, and that -1 is passed to the wheel as is.
		binding.ageWheel.setCurrentItem(ages.indexOf(age));
	}

	private void initAges(){
		// The upper bound is exclusive, which gives 82 entries.
		for(int i = 18; i < 100; i++){
			ages.add(i);
		}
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
		// Only the save button fires the callback. The age is read from the wheel's current
		// position, so position 3 reports 21.
		if(view == this.binding.saveButton){
			if(this.listener != null)
				this.listener.onAgeSelected(ages.get(this.binding.ageWheel.getCurrentItem()));
		}
		// Sits outside the save-button check, so any click routed to this listener closes the
		// dialog.
		this.dismiss();
	}

	/**
	 * Items are boxed Integers, and indexOf casts its argument to Integer, so passing any other
	 * type throws ClassCastException.
	 */
	final class AgeWheelAdapter implements WheelAdapter{
		private AgePickerDialog owner;

		AgeWheelAdapter(){
			this.owner = AgePickerDialog.this;
		}

		@Override
		public final int indexOf(Object object){
			Integer age = (Integer)object;
			return this.owner.ages.indexOf(age);
		}

		@Override
		public final Object getItem(int index){
			return this.owner.ages.get(index);
		}

		@Override
		public final int getItemsCount(){
			return this.owner.ages.size();
		}
	}
}
