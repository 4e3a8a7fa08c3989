/*
 * Handles the reply to the registration request sent by MoreInfoFragment. Status 0 logs a sign-up
 * event with result "1", stores the returned token in UserSession, opens MainActivity and closes
 * sign-up. Statuses -1 and -2 log result "2" and show the same failure toast. Any other status
 * does nothing.
 */
package com.zenralix.meetyou.module.login.signup.fragment;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.module.main.MainActivity;
import com.zenralix.meetyou.protocol.MeetYouProto$RegisterResponse;
import com.zenralix.meetyou.protocol.MeetYouProto$TokenInfo;
import com.zenralix.meetyou.support.subscriber.ProgressSubscriber;
import com.zenralix.meetyou.track.EventReporter;

final class RegisterCallback extends ProgressSubscriber {

    private MoreInfoFragment fragment;

    RegisterCallback(MoreInfoFragment fragment, Context context, String hintMsg) {
        super(context, hintMsg);
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object o) {
        MeetYouProto$RegisterResponse response = (MeetYouProto$RegisterResponse) o;
        if (response.status == 0) {
            EventReporter.reportEventPairs("event_sign_up",
                    new String[][]{{"result", "1"}});
            MeetYouProto$TokenInfo tokenInfo = response.tokenInfo;
            // The token is stored before MainActivity is started.
            UserSession.getInstance().setToken(tokenInfo);
            Intent intent = new Intent(fragment.getContext(), MainActivity.class);
            // CLEAR_TOP removes activities above an existing MainActivity in the task, and
            // SINGLE_TOP makes that instance receive the intent instead of a new one being
            // created.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            fragment.startActivity(intent);
            // Finishing closes the sign-up activity so Back does not return to the form.
            fragment.getActivity().finish();
        } else if (response.status == -1) {
            EventReporter.reportEventPairs("event_sign_up",
                    new String[][]{{"result", "2"}});
            Toast.makeText(fragment.getContext(), R.string.hint_sign_up_failed, Toast.LENGTH_SHORT).show();
        } else if (response.status == -2) {
            EventReporter.reportEventPairs("event_sign_up",
                    new String[][]{{"result", "2"}});
            Toast.makeText(fragment.getContext(), R.string.hint_sign_up_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
