/*
 * Hosts the liked-me list by placing a LikedFragment, which gets the starting intent's extras as
 * its arguments, into the generic fragment layout.
 */
package com.zenralix.meetyou.module.main.me.liked;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.base.MeetYouActivity;

public class LikedActivity extends MeetYouActivity {

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    protected final void initViews() {
        replaceFragment(LikedFragment.newInstance(getIntent().getExtras()));
    }
}
