/*
 * Hosts SignInFragment in its container view and passes it an optional email read from the
 * launching intent.
 */
package com.zenralix.meetyou.module.login.signin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.base.BaseActivity;
import com.zenralix.meetyou.module.login.signin.forms.SignInFragment;

public final class SignInActivity extends BaseActivity {
    public static Intent createIntent(Context context) {
        return createIntentWithEmail(context, null);
    }

    /**
     * The email extra is set only for a non-null email, so onCreate reads null and hands the
     * fragment null when no email was given.
     */
    public static Intent createIntentWithEmail(Context context, String email) {
        Intent intent = new Intent(context, SignInActivity.class);
        if (email != null) {
            intent.putExtra(Intent.EXTRA_EMAIL, email);
        }
        return intent;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container, SignInFragment.newInstance(getIntent().getStringExtra(Intent.EXTRA_EMAIL)));
        transaction.commit();
    }

    @Override
    protected final int getLayoutId() {
        // This layout must contain the view with id container that onCreate adds the fragment to.
        return R.layout.activity_sign_in;
    }
}
