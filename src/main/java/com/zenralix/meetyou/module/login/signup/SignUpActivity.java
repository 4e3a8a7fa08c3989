/*
 * Opens the sign-up flow. createIntent puts an optional FbUserInfo parcelable under a private key.
 * onCreate reads it into a fresh SignupState and adds BasicInfoFragment, built from that state, to
 * R.id.container.
 */
package com.zenralix.meetyou.module.login.signup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.base.BaseActivity;
import com.zenralix.meetyou.module.login.signin.pojo.FbUserInfo;
import com.zenralix.meetyou.module.login.signup.model.SignupState;
import com.zenralix.meetyou.module.login.signup.fragment.BasicInfoFragment;

public final class SignUpActivity extends BaseActivity {
  /**
   * createIntent and onCreate must use this same key for the data to arrive.
   */
  private static String extraFbUserInfo = "extra_fb_userinfo";

  public static Intent createIntent(Context context, FbUserInfo fbUserInfo) {
    Intent intent = new Intent(context, SignUpActivity.class);
    intent.putExtra(extraFbUserInfo, fbUserInfo);
    return intent;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    FragmentTransaction manager = getSupportFragmentManager().beginTransaction();
    SignupState state = new SignupState();
    // When the intent has no such extra, getParcelableExtra returns null and fbUserInfo stays
    // null.
    state.fbUserInfo = intent.getParcelableExtra(extraFbUserInfo);
    manager.add(R.id.container, BasicInfoFragment.newInstance(state));
    manager.commit();
  }

  /**
   * The layout returned here must contain R.id.container, because onCreate adds the first fragment
   * to it.
   */
  @Override protected int getLayoutId() {
    return R.layout.activity_sign_up;
  }
}
