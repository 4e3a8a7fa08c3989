/*
 * Handles sign-in with e-mail and password. The sign-in button is enabled only when the e-mail is
 * non-empty and passes a_3.f and the password is non-empty. A click sends the e-mail, the constant
 * 2, the a_3.e result of the password and null to ApiProvider.login off the main thread. Result
 * code 0 stores the token in UserSession, while 2 and -1 show the same error toast. Because the
 * fragment listens to UserSession from onCreate to onDestroy, the move to MainActivity happens in
 * onUserChange and not in the response handler. The forgot-password text is turned into a link
 * that swaps in ResetPasswordFragment.
 */
package com.zenralix.meetyou.module.login.signin.forms;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.FragmentSigninMainBinding;
import com.zenralix.meetyou.module.account.UserChangeListener;
import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.module.login.signup.fragment.SwitchableFragment;
import com.zenralix.meetyou.module.main.MainActivity;
import com.zenralix.meetyou.protocol.MeetYouProto$LoginResponse;
import com.zenralix.meetyou.support.rxnet.ApiProvider;
import com.zenralix.meetyou.support.subscriber.ProgressSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class SignInFragment extends SwitchableFragment
    implements TextWatcher, View.OnClickListener, CompoundButton.OnCheckedChangeListener,
    UserChangeListener {

  private FragmentSigninMainBinding binding;
  /**
   * Created in the constructor so it exists before onCreateView wraps the forgot-password text in
   * it.
   */
  private ClickableSpan linkSpan;

  public SignInFragment() {
    linkSpan = new ClickableSpan() {
      @Override public void onClick(View view) {
        // Hands the reset screen to the inherited replaceFragment.
        replaceFragment(ResetPasswordFragment.newInstance());
      }
    };
  }

  /**
   * Create through this factory: onCreateView reads the Intent.EXTRA_EMAIL argument, and a
   * fragment built with the bare constructor has no arguments Bundle. A null email is allowed and
   * leaves the field empty.
   */
  public static SignInFragment newInstance(String email) {
    SignInFragment fragment = new SignInFragment();
    Bundle data = new Bundle(1);
    data.putString(Intent.EXTRA_EMAIL, email);
    fragment.setArguments(data);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Paired with the removal in onDestroy so the session does not keep calling a destroyed
    // fragment.
    UserSession.getInstance().addUserListener(this);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    UserSession.getInstance().removeUserListener(this);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_signin_main, container, false);
    // The whole label becomes one clickable span. The movement method on the next line is what
    // makes taps reach it.
    binding.tvForgotPasswd.setText(linkifySpannable(binding.tvForgotPasswd.getText()));
    binding.tvForgotPasswd.setMovementMethod(LinkMovementMethod.getInstance());
    // A highlight colour of 0 is fully transparent, so tapping the link leaves no coloured
    // highlight.
    binding.tvForgotPasswd.setHighlightColor(0);
    String email = getArguments().getString(Intent.EXTRA_EMAIL);
    // The prefill happens before the watchers are attached, so it does not run afterTextChanged.
    // The button keeps its layout state until the user edits either field.
    binding.etEmail.setText(email);
    binding.etEmail.addTextChangedListener(this);
    binding.etPassword.addTextChangedListener(this);
    binding.btnSwitch.setOnCheckedChangeListener(this);
    binding.btnSignIn.setOnClickListener(this);
    return binding.getRoot();
  }

  private CharSequence linkifySpannable(CharSequence normalString) {
    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(normalString);
    // Spans 0 to length with EXCLUSIVE_EXCLUSIVE, covering every character. Text inserted at
    // either edge would not join the link.
    spannableStringBuilder.setSpan(linkSpan, 0, spannableStringBuilder.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return spannableStringBuilder;
  }

  @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
  }

  @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

  }

  @Override public void afterTextChanged(Editable editable) {
    String email = binding.etEmail.getText().toString();
    String password = binding.etPassword.getText().toString();
    final boolean signInEnabled =
        !TextUtils.isEmpty(email) && android.arch.lifecycle.a_2.a_3.f(email)
            && !TextUtils.isEmpty(password);
    binding.btnSignIn.setEnabled(signInEnabled);
  }

  @Override public void onClick(View view) {
    // Only btnSignIn is registered with this listener here, but the id check keeps other views
    // from triggering a login.
    if (view.getId() == R.id.btn_sign_in) {
      String email = binding.etEmail.getText().toString();
      // the password is transformed before it is sent
      ApiProvider.login(email, 2,
              android.arch.lifecycle.a_2.a_3.e(binding.etPassword.getText().toString()), null)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeOn(Schedulers.io())
          .subscribe(new ProgressSubscriber<MeetYouProto$LoginResponse>(getContext(),
              getString(R.string.requesting)) {

            @Override public void onNext(MeetYouProto$LoginResponse loginResponse) {
              // Result codes other than 0, 2 and -1 are ignored without any message.
              if (loginResponse.resultCode == 0) {
                // This branch only stores the token; any navigation comes from onUserChange.
                UserSession.getInstance().setToken(loginResponse.tokenInfo);
              } else if (loginResponse.resultCode == 2) {
                Toast.makeText(getContext(), R.string.login_error, Toast.LENGTH_SHORT).show();
              } else if (loginResponse.resultCode == -1) {
                Toast.makeText(getContext(), R.string.login_error, Toast.LENGTH_SHORT).show();
              }
            }
          });
    }
  }

  @Override public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    // A null transformation shows the password as plain text, so checked means visible.
    binding.etPassword.setTransformationMethod(isChecked ? null : new PasswordTransformationMethod());
    // Puts the cursor back at the end of the password after its display changes.
    binding.etPassword.setSelection(binding.etPassword.length());
  }

  @Override public void onUserChange() {
    Intent intent = new Intent(getContext(), MainActivity.class);
    // With SINGLE_TOP and CLEAR_TOP together, an existing MainActivity in the task has the
    // activities above it finished and receives the intent instead of being re-created.
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
  }
}
