/*
 * Picker panel that inflates a data-bound layout holding five wheel views and fills them from
 * three in-memory lists: ages 13 to 99, three sex labels and three interest labels. showSelected
 * picks one of four modes, shows only that mode's wheels, sets the title and moves the wheels to
 * the given values. getSelected later reads the same wheels back into an int pair for the mode
 * stored in mCurrentSelected. The adapters read the lists live, so destroy, which empties two of
 * them and drops the listener, also empties those wheels.
 */
package com.zenralix.meetyou.module.main.me.edit.wheel;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.ItemEditWheelBinding;
import com.zenralix.meetyou.support.kit.wheel.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class EditWheelView extends FrameLayout implements WheelSaveListener {
    /**
     * Mode codes passed to showSelected and stored in mCurrentSelected; both switches branch on
     * them, so a new mode needs a case in each.
     */
    public static final int AGE_SELECTED = 0;//age selected
    public static final int AGE_RANGE_SELECTED = 1;//age range selected
    public static final int SEX_SELECTED = 2;//sex selected
    public static final int INTEREST_SELECTED = 3;//interest selected
    private ItemEditWheelBinding mBinding;
    /**
     * Filled by inflateData with 13 through 99, 87 entries; wheel index i holds age 13 + i, so
     * index 12 is age 25.
     */
    private List<Integer> mAgeRange = new ArrayList<>();
    private List<String> mSexRange = new ArrayList<>();
    public List<String> mInterestRange = new ArrayList<>();
    /**
     * Set by showSelected and read by getSelected, so a save reads the wheels of the mode last
     * shown.
     */
    private int mCurrentSelected;
    private WheelSaveListener mListener;

    public EditWheelView(Context context) {
        super(context);
        init();
    }

    public EditWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Attaches the inflated layout as this view's child; the binding then gets a reference
        // back to this view.
        mBinding = (ItemEditWheelBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_edit_wheel, this, true);
        mBinding.setEditWheel(this);
        // Must run after the binding exists, since it installs adapters on the bound wheels.
        inflateData();
    }

    private void inflateData() {
        for (int i = 13; i < 100; i++) {
            mAgeRange.add(Integer.valueOf(i));
        }
        mSexRange.add(getContext().getString(R.string.guy));
        mSexRange.add(getContext().getString(R.string.girl));
        mSexRange.add(getContext().getString(R.string.both));

        mInterestRange.add(getContext().getString(R.string.every_one));
        mInterestRange.add(getContext().getString(R.string.all_guys));
        mInterestRange.add(getContext().getString(R.string.all_girls));

        // Each wheel gets its own adapter instance, but all three age adapters read the same
        // mAgeRange.
        mBinding.ageStart.setAdapter(new AgeWheelAdapter());
        mBinding.ageStart.setCyclic(false);

        mBinding.ageEnd.setAdapter(new AgeWheelAdapter());
        mBinding.ageEnd.setCyclic(false);

        mBinding.ageSelected.setAdapter(new AgeWheelAdapter());
        mBinding.ageSelected.setCyclic(false);

        mBinding.sexSelected.setAdapter(new SexWheelAdapter());
        mBinding.sexSelected.setCyclic(false);

        mBinding.interestSelected.setAdapter(new InterestWheelAdapter());
        mBinding.interestSelected.setCyclic(false);
    }

    /**
     * values must hold at least one element, and two in AGE_RANGE_SELECTED mode, where [0] is the
     * start age and [1] the end age. Ages are looked up by value: 25 autoboxes to an Integer equal
     * to the list entry at index 12, while an age outside 13 to 99 gives index -1.
     */
    public void showSelected(int select, int[] values) {
        mCurrentSelected = select;
        setVisibility(VISIBLE);
        // INVISIBLE rather than GONE keeps each hidden wheel's space in the layout.
        mBinding.ageSelected.setVisibility(mCurrentSelected == AGE_SELECTED ? VISIBLE : INVISIBLE);
        mBinding.ageRangeSelecter.setVisibility(mCurrentSelected == AGE_RANGE_SELECTED ? VISIBLE : INVISIBLE);
        mBinding.sexSelected.setVisibility(mCurrentSelected == SEX_SELECTED ? VISIBLE : INVISIBLE);
        mBinding.interestSelected.setVisibility(mCurrentSelected == INTEREST_SELECTED ? VISIBLE : INVISIBLE);

        switch (mCurrentSelected) {
            case AGE_SELECTED:
                mBinding.ageSelected.setCurrentItem(mAgeRange.indexOf(values[0]));
                mBinding.titleText.setText(getContext().getString(R.string.select_user_age));
                break;
            case AGE_RANGE_SELECTED:
                mBinding.ageStart.setCurrentItem(mAgeRange.indexOf(values[0]));
                mBinding.ageEnd.setCurrentItem(mAgeRange.indexOf(values[1]));
                mBinding.titleText.setText(getContext().getString(R.string.select_age));
                break;
            case SEX_SELECTED:
                mBinding.sexSelected.setCurrentItem(mSexRange.indexOf(android.arch.lifecycle.a_2.a_3.a(values[0])));
                mBinding.titleText.setText(getContext().getString(R.string.select_sex));
                break;
            case INTEREST_SELECTED:
                mBinding.interestSelected.setCurrentItem(mInterestRange.indexOf(android.arch.lifecycle.a_2.a_3.b(values[0])));
                mBinding.titleText.setText(getContext().getString(R.string.select_interest));
                break;
            // Any other code shows the panel with every wheel hidden and the title unchanged.
            default:
                break;
        }
    }

    @Override
    public void save(View view) {
        if (mListener != null) {
            getSelected();
        }
    }

    // Ages are returned as values, sex and interest as the selected wheel index
    private int[] getSelected() {
        // Slot [1] is written only in range mode and stays 0 otherwise.
        int[] values = new int[2];
        switch (mCurrentSelected) {
            case AGE_SELECTED:
                // Turns the index back into an age: index 12 gives 25.
                values[0] = mAgeRange.get(mBinding.ageSelected.getCurrentItem());
                break;
            case AGE_RANGE_SELECTED:
                values[0] = mAgeRange.get(mBinding.ageStart.getCurrentItem());
                values[1] = mAgeRange.get(mBinding.ageEnd.getCurrentItem());
                break;
            case SEX_SELECTED:
                // Index into mSexRange in its add order: 0 guy, 1 girl, 2 both.
                values[0] = mBinding.sexSelected.getCurrentItem();
                break;
            case INTEREST_SELECTED:
                values[0] = mBinding.interestSelected.getCurrentItem();
                break;
            default:
                break;
        }
        return values;
    }

    public void setListener(WheelSaveListener listener) {
        mListener = listener;
    }

    /**
     * Clearing also empties the age and sex wheels, since their adapters read these lists
     * directly; a later showSelected would find no ages and get index -1.
     */
    public void destroy() {
        if (mAgeRange != null) {
            mAgeRange.clear();
        }

        if (mSexRange != null) {
            mSexRange.clear();
        }

        if (mListener != null) {
            mListener = null;
        }
    }

    /**
     * The adapters read the live lists rather than copies, so any change to a list shows on its
     * wheel. indexOf casts its argument and throws ClassCastException for any other type.
     */
    final class AgeWheelAdapter implements WheelAdapter {
        @Override
        public final int indexOf(Object o) {
            Integer value = (Integer) o;
            return mAgeRange.indexOf(value);
        }

        @Override
        public final Object getItem(int index) {
            return mAgeRange.get(index);
        }

        @Override
        public final int getItemsCount() {
            return mAgeRange.size();
        }
    }

    /**
     * Same live-list pattern as AgeWheelAdapter over mSexRange; its positions are the indices
     * getSelected returns in sex mode.
     */
    final class SexWheelAdapter implements WheelAdapter {
        @Override
        public final int indexOf(Object o) {
            String value = (String) o;
            return mSexRange.indexOf(value);
        }

        @Override
        public final Object getItem(int index) {
            return mSexRange.get(index);
        }

        @Override
        public final int getItemsCount() {
            return mSexRange.size();
        }
    }

    /**
     * Same pattern over mInterestRange: 0 every_one, 1 all_guys, 2 all_girls, matching the index
     * getSelected returns in interest mode.
     */
    final class InterestWheelAdapter implements WheelAdapter {
        @Override
        public final int indexOf(Object o) {
            String value = (String) o;
            return mInterestRange.indexOf(value);
        }

        @Override
        public final Object getItem(int index) {
            return mInterestRange.get(index);
        }

        @Override
        public final int getItemsCount() {
            return mInterestRange.size();
        }
    }
}
