/*
 * Handles the server's reply to the social-account check that SocialInfoFragment starts, as an Rx
 * subscriber showing ProgressSubscriber's progress text. On success it copies the fragment's three
 * inputs into the shared signup state and replaces the screen with the profile photo step; on
 * result -2 it shows an account-exists toast.
 */
package com.zenralix.meetyou.module.login.signup.fragment;

import android.arch.lifecycle.a_2.a_3;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.protocol.MeetYouProto$CheckSocialAccountResponse;
import com.zenralix.meetyou.protocol.MeetYouProto$SocialAccount;
import com.zenralix.meetyou.support.subscriber.ProgressSubscriber;

final class SocialAccountCheckCallback extends ProgressSubscriber {
	/**
	 * Fragment whose binding and signupInfo are read and written on success.
	 */
	private SocialInfoFragment         outer;
	private MeetYouProto$SocialAccount account;

	SocialAccountCheckCallback(final SocialInfoFragment outer, final Context context, final String text, final MeetYouProto$SocialAccount account) {
		super(context, text);
		this.outer = outer;
		this.account = account;
	}

	@Override
	public final void onNext(final Object o) {
		final MeetYouProto$CheckSocialAccountResponse checkResponse = (MeetYouProto$CheckSocialAccountResponse) o;
		// Result 0 is success; -1 returns with no feedback, -2 shows a toast, and any other code
		// is ignored.
		if (checkResponse.resultCode == 0) {
			// Fills userInfo.city through setUserName with the checked account id, but only while
			// it is still empty.
			if (TextUtils.isEmpty(outer.signupInfo.userInfo.city)) outer.signupInfo.setUserName(this.account.accountId);
			final MeetYouProto$SocialAccount cid = new MeetYouProto$SocialAccount();
			{
				cid.accountId = a_3.a(outer.binding.firstInput);
				cid.type = 1;
			}
			final MeetYouProto$SocialAccount line = new MeetYouProto$SocialAccount();
			{
				line.accountId = a_3.a(outer.binding.secondInput);
				line.type = 2;
			}
			final MeetYouProto$SocialAccount website = new MeetYouProto$SocialAccount();
			{
				website.accountId = a_3.a(outer.binding.thirdInput);
				website.type = 4;
			}
			// All three accounts are stored, typed 1, 2 and 4 as in SocialInfoFragment.onClick,
			// including those whose input was left empty.
			outer.signupInfo.userInfo.socialAccounts = new MeetYouProto$SocialAccount[] {cid, line, website};
			outer.replaceFragment(ProfilePhotoFragment.newInstance(outer.signupInfo));
			return;
		}

		if (checkResponse.resultCode == -1) {
			return;
		} else if (checkResponse.resultCode == -2) {
			Toast.makeText(outer.getContext(), R.string.hint_account_exists, Toast.LENGTH_SHORT).show();
			return;
		}
	}
}
