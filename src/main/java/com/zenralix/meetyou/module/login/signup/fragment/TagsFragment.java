/*
 * Interest-tag picker for signup that keeps a pool of suggested tags in flexLayoutTags2 and the
 * chosen chips in flexLayoutTags1, binding itself as the view model so the layout can show
 * remainingSlots. Tag names load once into the static tagNames, through TagsLoadCallback from the
 * server or its bundled fallback. After that, showTags builds the pool and restores the interests
 * already in signupInfo. Checking a pool tag or typing a name adds a chip, unchecking a chip
 * removes it and frees its pool tag, and the done button writes the chips back to
 * signupInfo.userInfo.interests.
 */
package com.zenralix.meetyou.module.login.signup.fragment;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.FragmentSignupTagsInfoBinding;
import com.zenralix.meetyou.module.login.signup.model.SignupState;
import com.zenralix.meetyou.support.rxnet.ApiProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class TagsFragment extends SwitchableFragment implements View.OnClickListener, TextView.OnEditorActionListener {

	/**
	 * Free selection slots, observable so the bound layout updates; each added chip lowers it by
	 * one and each removal raises it by one.
	 */
	public ObservableInt remainingSlots = new ObservableInt();
	/**
	 * Static, so the list outlives this instance and later openings skip the request.
	 */
	static  String[] tagNames;
	private FragmentSignupTagsInfoBinding binding;
	private SignupState                   signupInfo;

	public static TagsFragment newInstance(final SignupState signupInfo) {
		final TagsFragment fragment = new TagsFragment();
		fragment.signupInfo = signupInfo;
		return fragment;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		if (signupInfo == null) {
			getActivity().finish();
			return null;
		}

		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_signup_tags_info, container, false);
		binding.setViewModel(this);

		final ImageView rightButton = binding.toolbar.getRightImageView();
		rightButton.setOnClickListener(this);

		binding.etAddTag.setOnEditorActionListener(this);

		// at most six tags can be selected
		this.remainingSlots.set(6);
		// With names cached, the rows are built at once; otherwise TagsLoadCallback calls showTags
		// when the load finishes or fails.
		if (tagNames != null) {
			showTags();
		} else {
			ApiProvider.getTags().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new TagsLoadCallback(this, getContext(), "Loading..."));
		}

		return binding.getRoot();
	}

	final void showTags() {
		final List<String> selected = new ArrayList<>();
		if (signupInfo.userInfo.interests != null) {
			selected.addAll(Arrays.asList(signupInfo.userInfo.interests));
		}

		final Map<String, Integer> indexMap = new HashMap<>();
		for (int i = 0; i < tagNames.length; ++i) {
			String tagName = tagNames[i];
			// Pool labels always carry a leading '#', which onClick strips again.
			if (!tagName.startsWith("#")) {
				tagName = "#" + tagName;
			}

			final CheckBox tagView = (CheckBox) LayoutInflater.from(getContext()).inflate(R.layout.item_tag_view, binding.flexLayoutTags2, false);
			tagView.setText(tagName);
			tagView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tag_add, 0);

			new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT).getOrder();
			binding.flexLayoutTags2.addView(tagView);
			// Matching uses the raw name, so an interest equal to tagNames[i] leaves that pool tag
			// disabled while its chip exists.
			tagView.setEnabled(!selected.contains(tagNames[i]));
			tagView.setOnCheckedChangeListener(new AddTagListener());
			// Maps each raw name to its pool position i, so restored chips can link back to their
			// pool tag.
			indexMap.put(tagNames[i], i);
		}

		for (String tagName : selected) {
			Integer index = indexMap.get(tagName);
			// Interests missing from the list, such as names typed earlier, get index -1 and link
			// to no pool tag.
			addSelectedTag(tagName, index != null ? index : -1);
		}
	}

	/**
	 * Adds a checked chip to flexLayoutTags1 and takes one slot; it does not test remainingSlots
	 * itself, so onEditorAction and AddTagListener check it before calling.
	 */
	private CheckBox addSelectedTag(String tagName, int index) {
		if (!tagName.startsWith("#")) {
			tagName = "#" + tagName;
		}
		final CheckBox tagView = (CheckBox) LayoutInflater.from(getContext()).inflate(
				R.layout.item_tag_view, binding.flexLayoutTags1, false
		);
		tagView.setText(tagName);
		// Stores the pool index that RemoveTagListener re-enables, or -1 for none.
		tagView.setTag(index);
		tagView.setChecked(true);
		tagView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tag_delete, 0);

		tagView.setOnCheckedChangeListener(new RemoveTagListener());

		new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT).getOrder();
		binding.flexLayoutTags1.addView(tagView);
		this.remainingSlots.set(this.remainingSlots.get() - 1);
		return tagView;
	}

	@Override
	public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
		// A chip is added only for Done, with a free slot and non-empty text, and the field is
		// then cleared.
		if (actionId == EditorInfo.IME_ACTION_DONE && this.remainingSlots.get() > 0 && v.getText().length() > 0) {
			addSelectedTag(v.getText().toString(), -1);
			v.setText(null);
		}
		// Returning false leaves the editor action to default handling.
		return false;
	}

	@Override
	public void onClick(final View v) {
		if (v.getId() != R.id.btn_right_image) return;

		// Chip order in flexLayoutTags1 becomes the order of interests, and every chip text starts
		// with the '#' added by addSelectedTag.
		final String[] tags = new String[this.binding.flexLayoutTags1.getChildCount()];
		for (int i = 0; i < tags.length; ++i) {
			final CheckBox tagView = (CheckBox) this.binding.flexLayoutTags1.getChildAt(i);
			// drop the leading '#'
			tags[i] = tagView.getText().toString().substring(1);
		}
		signupInfo.userInfo.interests = tags;
		getActivity().onBackPressed();
	}

	/**
	 * Set on chips; unchecking a chip removes it.
	 */
	final class RemoveTagListener implements CompoundButton.OnCheckedChangeListener {
		private TagsFragment owner = TagsFragment.this;

		@Override
		public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
			if (!isChecked) {
				// For index 0 this re-enables and unchecks the first pool tag so it can be picked
				// again; -1 skips this step.
				final int index = (Integer) buttonView.getTag();
				if (index >= 0) {
					final CheckBox tagView = (CheckBox) owner.binding.flexLayoutTags2.getChildAt(index);
					tagView.setEnabled(true);
					tagView.setChecked(false);
				}

				owner.binding.flexLayoutTags1.removeView(buttonView);
				owner.remainingSlots.set(owner.remainingSlots.get() + 1);
			}
		}
	}

	final class AddTagListener implements CompoundButton.OnCheckedChangeListener {
		private TagsFragment owner = TagsFragment.this;

		@Override
		public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
			// With no slots left the check is undone at once, so the pool never holds a checked
			// tag beyond the limit.
			if (isChecked && owner.remainingSlots.get() > 0) {
				// Stays disabled until its chip is removed, which prevents duplicate chips.
				buttonView.setEnabled(false);
				final String name = buttonView.getText().toString();
				final int index = owner.binding.flexLayoutTags2.indexOfChild(buttonView);
				owner.addSelectedTag(name, index);
			} else {
				buttonView.setChecked(false);
			}
		}
	}
}
