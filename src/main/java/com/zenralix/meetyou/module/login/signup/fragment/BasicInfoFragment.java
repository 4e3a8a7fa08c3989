/*
 * First sign-up step, with two paths chosen by whether signupState carries Facebook user info. The
 * email path checks the email, password length and age locally, then sends a check request whose
 * reply CheckUserNameCallback handles. That callback calls fillUserInfo and moves on to
 * SocialInfoFragment. The Facebook path hides the email and password rows, prefills the username,
 * age and sex, and runs the same two calls itself after its own checks. The age field is filled
 * only through a picker dialog built from R.array.ageRange.
 */
package com.zenralix.meetyou.module.login.signup.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.FragmentSignupBasicInfoBinding;
import com.zenralix.meetyou.module.login.signup.dialog.AgeDialog;
import com.zenralix.meetyou.module.login.signup.model.SignupState;
import com.zenralix.meetyou.support.rxnet.ApiProvider;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class BasicInfoFragment extends SwitchableFragment
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Package-private so CheckUserNameCallback can pass it to the next step. It is set only by
     * newInstance and not kept in the fragment arguments, so a fragment the framework re-creates
     * through the no-argument constructor has it null.
     */
    SignupState signupState;

    private FragmentSignupBasicInfoBinding binding;

    public static BasicInfoFragment newInstance(SignupState signupState) {
        BasicInfoFragment fragment = new BasicInfoFragment();
        fragment.signupState = signupState;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A re-created fragment has no sign-up state to show, so the whole activity is closed
        // instead of building the form.
        if (signupState == null) {
            getActivity().finish();
            return null;
        } else {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_signup_basic_info, container, false);
            // The toolbar's right image is the "next" action, handled by the btn_right_image case
            // in onClick.
            binding.toolbar.getRightImageView().setOnClickListener(this);
            binding.setInfo(signupState);

            //
            // apply facebook user info
            //
            if (signupState.fbUserInfo != null) {
                // hide email and name
                binding.etEmail.setVisibility(View.GONE);
                ((View) binding.etName.getParent()).setVisibility(View.GONE);

                // prefill the username
                binding.etUsername.setVisibility(View.VISIBLE);
                binding.etUsername.setText(signupState.fbUserInfo.getUserName());

                // use fb info
                int age = signupState.fbUserInfo.getAge();
                // An age of 0 or less leaves the field empty, and the empty text then fails the
                // parse in onClick until the user picks an age.
                if (age > 0) {
                    binding.etAge.setText(String.valueOf(age));
                }

                // Only the exact string "male" selects the boy button; "female", any other value
                // or null selects the girl button.
                binding.rgSex.check("male".equals(signupState.fbUserInfo.getGender())
                        ? R.id.rbtn_boy
                        : R.id.rbtn_girl);
            }

            // Tapping the age field opens the picker dialog built in onClick.
            binding.etAge.setOnClickListener(this);
            // The switch toggles whether the password in etName is shown or masked.
            binding.btnSwitch.setOnCheckedChangeListener(this);
            // LinkMovementMethod makes links in the bottom tips text respond to taps.
            binding.tvBottomTips.setMovementMethod(LinkMovementMethod.getInstance());

            return binding.getRoot();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean visible) {
        // A null transformation shows plain text, and a new PasswordTransformationMethod masks
        // each character.
        binding.etName.setTransformationMethod(visible ? null : new PasswordTransformationMethod());
        binding.etName.setSelection(binding.etName.length()); // set cursor to the last
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_right_image: {
                // No Facebook info means the email path. Both branches check their fields in order
                // and stop at the first failure with a toast.
                if (signupState.fbUserInfo == null) {
                    // email sign-up
                    String email = binding.etEmail.getText().toString();
                    String password = binding.etName.getText().toString();
                    String age = binding.etAge.getText().toString();

                    // email validation
                    if (!android.arch.lifecycle.a_2.a_3.f(email)) {
                        Toast.makeText(getContext(), R.string.hint_email_invalid, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // password validation
                    if (TextUtils.isEmpty(password) || password.length() < 6 || password.length() > 20) {
                        Toast.makeText(getContext(), R.string.hint_password_format, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The parsed value is discarded; the call only proves the text is an integer.
                    // Empty text (no age picked yet) and non-digit text both throw.
                    try {
                        Integer.parseInt(age);
                    } catch (NumberFormatException e) {
                        Toast.makeText(getContext(), R.string.hint_age_empty, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // check the user name, then go on
                    ApiProvider.checkUserName(email)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CheckUserNameCallback(this, getContext(),
                                    getString(R.string.saving),
                                    email));
                } else {
                    // fb sign-up
                    String userName = binding.etUsername.getText().toString();
                    final String age = binding.etAge.getText().toString();
                    // The Facebook username is only checked for being non-empty.
                    if (TextUtils.isEmpty(userName)) {
                        Toast.makeText(getContext(), R.string.hint_username_invalid, Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            Integer.parseInt(age);
                        } catch (NumberFormatException e) {
                            Toast.makeText(getContext(), R.string.hint_age_empty, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // fillUserInfo must run before the next fragment is created, because it
                        // writes the field values into the shared signupState that
                        // SocialInfoFragment receives.
                        fillUserInfo();
                        replaceFragment(SocialInfoFragment.newInstance(signupState));
                    }
                }
            }
            break;

            case R.id.et_age: {
                // The age list is built from the two values in R.array.ageRange, both inclusive: a
                // range of {18, 60} gives 43 entries, "18" through "60". The array must hold at
                // least two values.
                AgeDialog.Builder<String> builder = new AgeDialog.Builder<>(getContext());
                builder.setTitle(getString(R.string.title_select_age_range));
                int[] range = getResources().getIntArray(R.array.ageRange);
                String[] ageArr = new String[range[1] - range[0] + 1];
                for (int i = range[0], j = 0; i <= range[1]; j++, i++) {
                    ageArr[j] = String.valueOf(i);
                }
                builder.setItems(ageArr);
                // The chosen item is written back as text, and that text is what onClick parses
                // and fillUserInfo converts.
                builder.setOnSelectListener((dialog, item) -> {
                    dialog.dismiss();
                    binding.etAge.setText(String.valueOf(item));
                });
                builder.build();
            }
            break;
        }
    }

    /**
     * Copies the form into signupState. Both callers run it only after the age text parsed as an
     * integer, so Integer.valueOf here does not throw for that field.
     */
    void fillUserInfo() {
        boolean fb = signupState.fbUserInfo != null;
        int gender = fb ? 1 : 2; // 1 for a Facebook sign-up, 2 for an email sign-up
        signupState.userInfo.gender = gender;
        signupState.userInfo.height = Integer.valueOf(binding.etAge.getText().toString());
        // On the Facebook path the email row is hidden, so the email comes from the Facebook info
        // instead.
        String email = fb ? signupState.fbUserInfo.getEmail() : binding.etEmail.getText().toString();
        signupState.userInfo.email = email;
        if (fb) {
            signupState.setUserName(binding.etUsername.getText().toString());
        } else {
            signupState.userName = binding.etName.getText().toString();
        }
        int sex = binding.rgSex.getCheckedRadioButtonId() == R.id.rbtn_boy ? 1 : 2;
        signupState.userInfo.age = sex;
    }
}
