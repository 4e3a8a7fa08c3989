/*
 * Bottom-anchored dialog with two independent, non-cyclic wheels over the same 18 to 99 age list,
 * used to pick a start and an end age. setRange puts both wheels on given ages. Pressing save
 * reads both positions, turns them back into ages and passes them to the listener only when the
 * start is not above the end. Each wheel has its own adapter instance, but both read the dialog's
 * single age list, so an index means the same age on either wheel. Any click handled here closes
 * the dialog.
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
import com.zenralix.meetyou.databinding.DialogChoseAgeRangeBinding;
import com.zenralix.meetyou.support.kit.wheel.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

public final class AgeRangeDialog implements View.OnClickListener{
	private final DialogChoseAgeRangeBinding binding;
	private AlertDialog dialog;

	public interface OnAgeRangeSelectedListener{
		void onRangeSelected(int startAge, int endAge);
	}

	public OnAgeRangeSelectedListener listener;

	/**
	 * Index i on either wheel means age 18 + i, so 82 entries cover 18 through 99.
	 */
	private List<Integer> ages = new ArrayList<>();

	public AgeRangeDialog(Context context, OnAgeRangeSelectedListener listener){
		initAges();
		this.listener = listener;
		this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_chose_age_range, null, false);
		this.binding.saveButton.setOnClickListener(this);
		this.binding.startWheel.setCyclic(false);
		// A separate adapter object per wheel, but both resolve items from this dialog's ages
		// list.
		this.binding.startWheel.setAdapter(new AgeRangeWheelAdapter());
		this.binding.endWheel.setCyclic(false);
		this.binding.endWheel.setAdapter(new AgeRangeWheelAdapter());
		this.dialog = new AlertDialog.Builder(context).setView(this.binding.getRoot()).create();
	}

	public final void setRange(int startAge, int endAge){
		// Each age is looked up on its own: setRange(20, 35) puts the wheels at 2 and 17. No order
		// check is made here, so an inverted pair is shown as given.
		binding.startWheel.setCurrentItem(ages.indexOf(startAge));
		binding.endWheel.setCurrentItem(ages.indexOf(endAge));
	}

	private void initAges(){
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
		if(view == this.binding.saveButton){
			if(this.listener != null){
				int startAge = ages.get(this.binding.startWheel.getCurrentItem());
				int endAge = ages.get(this.binding.endWheel.getCurrentItem());
				// an inverted range is silently ignored
				if(startAge <= endAge){
					// Equal ages pass, so a one-age range such as 25 to 25 is reported. The wheels
					// are read again here and give the same values as startAge and endAge.
					this.listener.onRangeSelected(ages.get(this.binding.startWheel.getCurrentItem()), ages.get(this.binding.endWheel.getCurrentItem()));
				}
			}

		}
		// Runs even when the range was rejected, so an inverted choice closes the dialog with no
		// callback.
		this.dismiss();
	}

	/**
	 * Casts indexOf arguments to Integer and reads the owner's list at each call, so the wheel
	 * always reflects its current contents.
	 */
	final class AgeRangeWheelAdapter implements WheelAdapter{
		private AgeRangeDialog owner;

		AgeRangeWheelAdapter(){
			this.owner = AgeRangeDialog.this;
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
