/*
 * Signup screen where the user enters up to three social account ids, and the toolbar's right
 * button stays disabled until a field has text. Pressing the button hides the keyboard, picks the
 * first filled field and sends that single account to ApiProvider.checkSocialAccount, subscribing
 * on an io thread and observing on the main thread. SocialAccountCheckCallback receives the reply
 * and, on success, stores all three fields and replaces this fragment.
 */
package com.zenralix.meetyou.module.login.signup.fragment;

import android.arch.lifecycle.a_2.a_3;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.FragmentSignupSocialInfoBinding;
import com.zenralix.meetyou.module.login.signup.model.SignupState;
import com.zenralix.meetyou.protocol.MeetYouProto$SocialAccount;
import com.zenralix.meetyou.support.rxnet.ApiProvider;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class SocialInfoFragment extends SwitchableFragment implements TextWatcher, View.OnClickListener {
	/**
	 * Package-visible so SocialAccountCheckCallback can read the inputs; the click and text
	 * handlers need onCreateView to have set it first.
	 */
	FragmentSignupSocialInfoBinding binding;
	SignupState                     signupInfo;

	public static SocialInfoFragment newInstance(final SignupState signupInfo) {
		final SocialInfoFragment fragment = new SocialInfoFragment();
		fragment.signupInfo = signupInfo;
		return fragment;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// Without signupInfo, which only newInstance sets, the activity is finished and no view is
		// returned.
		if (signupInfo == null) {
			getActivity().finish();
			return null;
		}

		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_signup_social_info, container, false);

		final ImageView rightButton = binding.toolbar.getRightImageView();
		// Starts disabled; afterTextChanged enables it once any field has text.
		rightButton.setEnabled(false);
		rightButton.setOnClickListener(this);

		// This fragment is the one watcher for all three fields.
		binding.firstInput.addTextChangedListener(this);
		binding.secondInput.addTextChangedListener(this);
		binding.thirdInput.addTextChangedListener(this);
		return binding.getRoot();
	}

	@Override
	public void onClick(final View v) {
		// In the shown code this listener is registered only on the toolbar's right image, so any
		// other id is ignored.
		if (v.getId() != R.id.btn_right_image) return;

		((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);

		final String cid = a_3.a(binding.firstInput);
		final String line = a_3.a(binding.secondInput);
		final String website = a_3.a(binding.thirdInput);
		// Repeats the check behind the button's enabled state, so an empty form gets a toast
		// instead of a request.
		if (TextUtils.isEmpty(cid) && TextUtils.isEmpty(line) && TextUtils.isEmpty(website)) {
			Toast.makeText(getActivity(), getString(R.string.tip_least_one_name), Toast.LENGTH_SHORT).show();
			return;
		}

		// only the first filled-in account is checked on the server
		final MeetYouProto$SocialAccount account = new MeetYouProto$SocialAccount();
		// Priority is firstInput, then secondInput, then thirdInput; with only the second filled,
		// type 2 and that text are sent.
		if (!TextUtils.isEmpty(cid)) {
			account.type = 1;
			account.accountId = cid;
		} else if (!TextUtils.isEmpty(line)) {
			account.type = 2;
			account.accountId = line;
		} else if (!TextUtils.isEmpty(website)) {
			account.type = 4;
			account.accountId = website;
		}
		// The callback gets the chosen account so it can reuse its id when userInfo.city is empty.
		ApiProvider.checkSocialAccount(account).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SocialAccountCheckCallback(this, getContext(), getString(R.string.saving), account));
	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
	}

	@Override
	public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
	}

	@Override
	public void afterTextChanged(final Editable s) {
		final String cid = a_3.a(binding.firstInput);
		final String line = a_3.a(binding.secondInput);
		final String website = a_3.a(binding.thirdInput);
		// One non-empty field is enough; clearing all three disables the button again.
		binding.toolbar.getRightImageView().setEnabled(!TextUtils.isEmpty(cid) || !TextUtils.isEmpty(line) || !TextUtils.isEmpty(website));
	}
}
