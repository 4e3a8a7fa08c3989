/*
 * Handles the reply to the email check that BasicInfoFragment sends, with the superclass receiving
 * the context and the progress hint text. Code 0 fills the user info and advances to
 * SocialInfoFragment. Code -1 reports an invalid email. Code -2 moves the user to sign-in with the
 * email and closes sign-up. Any other code leaves the user on the form with no message.
 */
package com.zenralix.meetyou.module.login.signup.fragment;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.login.signin.SignInActivity;
import com.zenralix.meetyou.protocol.MeetYouProto$CheckUserNameResponse;
import com.zenralix.meetyou.support.subscriber.ProgressSubscriber;

final class CheckUserNameCallback extends ProgressSubscriber {

    private BasicInfoFragment fragment;

    private String email;

    CheckUserNameCallback(BasicInfoFragment fragment, Context context, String hintMsg, String email) {
        super(context, hintMsg);
        this.fragment = fragment;
        this.email = email;
    }

    @Override
    public void onNext(Object o) {
        MeetYouProto$CheckUserNameResponse response = (MeetYouProto$CheckUserNameResponse) o;
        // Code 0 is the only result that advances the sign-up flow.
        if (response.resultCode == 0) {
            fragment.fillUserInfo();
            fragment.replaceFragment(SocialInfoFragment.newInstance(fragment.signupState));
        } else if (response.resultCode == -1) {
            Toast.makeText(fragment.getContext(), R.string.hint_email_invalid, Toast.LENGTH_SHORT).show();
        } else if (response.resultCode == -2) {
            Toast.makeText(fragment.getContext(), R.string.hint_account_already_exists, Toast.LENGTH_SHORT).show();
            // The checked email is passed to createIntentWithEmail for the sign-in screen.
            Intent intent = SignInActivity.createIntentWithEmail(fragment.getContext(), email);
            fragment.getActivity().startActivity(intent);
            // Finishing removes the sign-up activity from the back stack, so Back from sign-in
            // does not return to this form.
            fragment.getActivity().finish();
        }
    }
}
