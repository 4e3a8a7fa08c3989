/*
 * Hosts ViewedFragment in the shared activity_fragment layout and passes the launching intent's
 * extras through as the fragment's arguments.
 */
package com.zenralix.meetyou.module.main.me.viewed;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.base.MeetYouActivity;

public class ViewedActivity extends MeetYouActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void initViews() {
        replaceFragment(ViewedFragment.newInstance(getIntent().getExtras()));
    }
}
