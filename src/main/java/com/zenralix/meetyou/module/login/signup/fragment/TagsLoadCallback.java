/*
 * Rx subscriber that fills TagsFragment.tagNames and asks the fragment to show the tags, falling
 * back to the bundled R.array.tags list when the request fails.
 */
package com.zenralix.meetyou.module.login.signup.fragment;

import android.content.Context;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.protocol.MeetYouProto$TagsResponse;
import com.zenralix.meetyou.support.subscriber.ProgressSubscriber;

final class TagsLoadCallback extends ProgressSubscriber {
	private TagsFragment owner;

	TagsLoadCallback(final TagsFragment owner, final Context context, final String text) {
		super(context, text);
		this.owner = owner;
	}

	@Override
	public final void onNext(final Object o) {
		final MeetYouProto$TagsResponse tagsResponse = (MeetYouProto$TagsResponse) o;
		// A non-zero status leaves tagNames unchanged and shows nothing.
		if (tagsResponse.status == 0) {
			TagsFragment.tagNames = tagsResponse.tags;
			owner.showTags();
		}
	}

	@Override
	public final void onError(final Throwable e) {
		// Runs the base error handling before the fallback.
		super.onError(e);
		// fall back to the bundled tag list
		TagsFragment.tagNames = owner.getResources().getStringArray(R.array.tags);
		owner.showTags();
	}
}
