/*
 * Hosts TagResultFragment for one tag. start() puts the tag in the intent under EXTRA_TAG, and
 * initViews hands the whole extras bundle to the fragment as its arguments.
 */
package com.zenralix.meetyou.module.detail.tagresult;

import android.content.Context;
import android.content.Intent;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.base.MeetYouActivity;

public class TagResultActivity extends MeetYouActivity {

    public static void start(Context host, String tag) {
        Intent intent = new Intent(host, TagResultActivity.class);
        intent.putExtra("EXTRA_TAG", tag);
        host.startActivity(intent);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    protected final void initViews() {
        // The fragment reads EXTRA_TAG back from these arguments.
        replaceFragment(TagResultFragment.newInstance(getIntent().getExtras()));
    }
}
