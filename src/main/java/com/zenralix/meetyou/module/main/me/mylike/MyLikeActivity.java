/*
 * Hosts the liked-user list by placing a MyLikeFragment, built from the launching intent's extras,
 * into the generic fragment container layout.
 */
package com.zenralix.meetyou.module.main.me.mylike;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.base.MeetYouActivity;

/**
 * Activity to show current user's liked user list
 */

public class MyLikeActivity extends MeetYouActivity {

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    protected final void initViews() {
        replaceFragment(MyLikeFragment.newInstance(getIntent()
                .getExtras()));
    }
}
