/*
 * Lets a user ask for a password reset by e-mail. Each edit of the address re-runs the a_3.f
 * check, and its result alone decides whether submit is enabled. A click sends the address to
 * ApiProvider.resetPassword on an IO thread and handles the reply on the main thread. Status 0
 * shows a toast and leaves the screen, -1 shows a no-account toast, and any other status shows
 * nothing. Analytics events are reported when the fragment is created and on each submit click.
 */
package com.zenralix.meetyou.module.login.signin.forms;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.FragmentSigninResetPasswdBinding;
import com.zenralix.meetyou.module.login.signup.fragment.SwitchableFragment;
import com.zenralix.meetyou.protocol.MeetYouProto$ResetPasswordResponse;
import com.zenralix.meetyou.support.rxnet.ApiProvider;
import com.zenralix.meetyou.support.subscriber.ProgressSubscriber;
import com.zenralix.meetyou.track.EventReporter;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class ResetPasswordFragment extends SwitchableFragment implements TextWatcher, View.OnClickListener {
  private FragmentSigninResetPasswdBinding binding;

  /**
   * Takes no arguments, so no Bundle is set; nothing in this class reads one.
   */
  public static ResetPasswordFragment newInstance() {
    return new ResetPasswordFragment();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Reported from onCreate, so it fires before any view exists and once per fragment creation.
    EventReporter.reportEvent("event_forgot_password");
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The binding is kept in a field because onClick and afterTextChanged read it; both only work
    // once onCreateView has run.
    binding =
        DataBindingUtil.inflate(inflater, R.layout.fragment_signin_reset_passwd, container, false);
    // The fragment is its own watcher; only afterTextChanged does work, so the button state is
    // recomputed after every edit and stays at the layout's default until the first edit.
    binding.editText5.addTextChangedListener(this);
    binding.btnSubmit.setOnClickListener(this);
    return binding.getRoot();
  }

  @Override public void onClick(View view) {
    EventReporter.reportEvent("event_click_submit");
    // The address is read at click time exactly as typed, with no trimming.
    ApiProvider.resetPassword(binding.editText5.getText().toString())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new ProgressSubscriber<MeetYouProto$ResetPasswordResponse>(getContext(),
                getString(R.string.requesting)) {
              @Override public void onNext(
                  MeetYouProto$ResetPasswordResponse resetPasswordResponse) {
                // The parent handler runs first, before the status is examined.
                super.onNext(resetPasswordResponse);
                if (resetPasswordResponse.status == 0) {
                  Toast.makeText(getContext(), R.string.hint_reset_email_has_send, Toast.LENGTH_SHORT)
                      .show();
                  // Leaves this screen through the activity's back handling, so the user returns
                  // to whatever was shown beneath it.
                  getActivity().onBackPressed();
                } else if (resetPasswordResponse.status == -1) {
                  Toast.makeText(getContext(), R.string.no_account_found, Toast.LENGTH_SHORT).show();
                }
              }
            });
  }

  @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
  }

  @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

  }

  @Override public void afterTextChanged(Editable editable) {
    String email = binding.editText5.getText().toString();
    // submit is enabled only for a well-formed e-mail address
    final boolean enableSubmit = android.arch.lifecycle.a_2.a_3.f(email);
    // Driven only by the boolean from a_3.f.
    binding.btnSubmit.setEnabled(enableSubmit);
  }
}
