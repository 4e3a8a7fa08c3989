/*
 * Screen that shows a coins-received toast once its views are set up and closes on any tap of its
 * root view.
 */
package com.zenralix.meetyou.module;

import android.view.View;
import android.widget.Toast;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.ActivityDailyRewardBinding;
import com.zenralix.meetyou.module.base.MeetYouActivity;

public final class DailyRewardActivity extends MeetYouActivity implements View.OnClickListener {

    @Override protected final void initViews() {
        ((ActivityDailyRewardBinding) getBinding()).getRoot().setOnClickListener(this);
        Toast.makeText(this, R.string.daily_reward_got_coins, Toast.LENGTH_SHORT).show();
    }

    @Override protected final int getLayoutId() {
        return R.layout.activity_daily_reward;
    }

    @Override public final void onClick(View view) {
        finish();
    }
}
