/*
 * Hosts the popular-by-tag result list. start() puts the filter string into the intent under
 * extraFilter. initViews then places a PopularResultFragment into the shared single-fragment
 * layout, passing it the intent extras as arguments.
 */
package com.zenralix.meetyou.module.main.search.popular;

import android.content.Context;
import android.content.Intent;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.base.MeetYouActivity;

public class PopularResultActivity extends MeetYouActivity {

    public static String extraFilter = "EXTRA_FILTER";

    public static void start(Context context, String filter) {
        Intent intent = new Intent(context, PopularResultActivity.class);
        intent.putExtra(extraFilter, filter);
        context.startActivity(intent);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    protected final void initViews() {
        replaceFragment(PopularResultFragment.newInstance(getIntent().getExtras()));
    }

}
