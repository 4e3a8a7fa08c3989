/*
 * Handles a choice in MoreInfoFragment's interested-in dialog. The chosen option's position in the
 * fragment's interestedOptions is mapped to filter type 1, 4 or 7, stored in the shared sign-up
 * state and shown as the label. MoreInfoFragment.onResume maps the types back to labels the same
 * way.
 */
package com.zenralix.meetyou.module.login.signup.fragment;

import android.content.DialogInterface;

import com.zenralix.meetyou.module.login.signup.dialog.AgeDialog;
import com.zenralix.meetyou.protocol.MeetYouProto$InterestedFilter;

import java.util.Arrays;

final class InterestedInPickListener implements AgeDialog.OnSelectListener {

    private MoreInfoFragment fragment;

    InterestedInPickListener(MoreInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(DialogInterface dialog, Object item) {
        final String interestedItem = (String) item;
        dialog.dismiss();

        MeetYouProto$InterestedFilter interestedFilter = new MeetYouProto$InterestedFilter();
        // indexOf compares strings with equals. Positions 0, 1 and 2 give types 1, 4 and 7; an
        // item not found (-1) or at position 3 or later leaves the type at its default.
        int interestedIndex = Arrays.asList(fragment.interestedOptions).indexOf(interestedItem);
        if (interestedIndex == 0) {
            interestedFilter.type = 1;
        } else if (interestedIndex == 1) {
            interestedFilter.type = 4;
        } else if (interestedIndex == 2) {
            interestedFilter.type = 7;
        }
        // A new filter object replaces any earlier choice instead of changing it.
        fragment.signupState.userInfo.interestedFilter = interestedFilter;

        fragment.binding.tvInterested.setText(interestedItem);
    }
}
