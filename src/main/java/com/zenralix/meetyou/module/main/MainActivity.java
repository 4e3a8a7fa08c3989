/*
 * Hosts the main screen: a pager whose pages change only through the bottom tab bar, since swipe
 * paging is turned off in initViews. On each resume, a logged-in user whose stored daily reward
 * time is not today starts a goods info fetch and a purchase of the first free coin entry with
 * amount 3. A successful result stores the current time and opens DailyRewardActivity. Back first
 * returns to the first tab, then needs a second press within two seconds to exit. onDestroy undoes
 * the listener registrations made in initViews, clears input method fields that point at this
 * activity's views, and destroys cached banners.
 */
package com.zenralix.meetyou.module.main;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.ActivityMainBinding;
import com.zenralix.meetyou.ad.BannerCache;
import com.zenralix.meetyou.ad.ForegroundTracker;
import com.zenralix.meetyou.module.DailyRewardActivity;
import com.zenralix.meetyou.module.base.MeetYouActivity;
import com.zenralix.meetyou.module.billing.BillingManager;
import com.zenralix.meetyou.module.account.LogoutListener;
import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.protocol.MeetYouProto$BuyResponse;
import com.zenralix.meetyou.protocol.MeetYouProto$FreeCoins;
import com.zenralix.meetyou.support.AppPreferences;
import com.zenralix.meetyou.support.subscriber.BaseSubscriber;
import com.zenralix.meetyou.track.EventReporter;

import java.lang.reflect.Field;

/**
 * 主页面
 */
public class MainActivity extends MeetYouActivity implements LogoutListener, MainTabView.TabCheckedListener {

    /**
     * Taken from the base class binding in initViews; onResume and onDestroy check it for null
     * before use.
     */
    private ActivityMainBinding binding;
    /**
     * Time of the back press that showed the exit toast; 0 means no press is pending, so the next
     * press on the first page always warns.
     */
    private long lastBackPressTime = 0;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected final void initViews() {
        EventReporter.reportEvent("EVENT_HOME_SHOW");
        // Paired with removeLogoutListener in onDestroy, since onLogout reaches into the binding.
        UserSession.getInstance().addLogoutListener(this);

        binding = (ActivityMainBinding) this.getBinding();

        // With swiping off, pages change only through onTabChecked and onBackPressed, which keeps
        // the pager and the checked tab in step.
        binding.mainViewPager.setPagingEnabled(false);
        binding.mainTabView.setTabCheckedListener(MainActivity.this);
        UserSession.getInstance();
        android.arch.lifecycle.a_2.a_3.b(getApplicationContext(), 4);
        android.arch.lifecycle.a_2.a_3.b(getApplicationContext(), 5);
        android.arch.lifecycle.a_2.a_3.b(getApplicationContext(), 6);
        android.arch.lifecycle.a_2.a_3.b(getApplicationContext(), 7);
    }

    @Override
    protected void onResume() {
        android.arch.lifecycle.a_2.a_3.c("MainTrace", "onResume");
        super.onResume();
        long lastDailyRewardTime = AppPreferences.getInstance().getLong("daily_reward_time");
        // All three tests must hold: e.g. a time stored yesterday passes, one stored earlier today
        // fails the isToday test, and one ahead of the clock fails the first comparison.
        if (UserSession.getInstance().isLoggedIn() && System.currentTimeMillis() > lastDailyRewardTime && !DateUtils.isToday(lastDailyRewardTime)) {
            android.arch.lifecycle.a_2.a_3.c("Daily", "Daily Reward Coin:" + UserSession.getInstance().isLoggedIn() + ":" + (System.currentTimeMillis() > lastDailyRewardTime) + ":" + (!DateUtils.isToday(lastDailyRewardTime)));
            final UserSession session = UserSession.getInstance();
            // The free coin entries are read from session.getGoodsInfo() only inside this
            // callback, after the fetch completes.
            session.fetchGoodsInfo(new UserSession.GoodsInfoCallback() {
                @Override
                public final void onGoodsInfoLoaded() {
                    for (MeetYouProto$FreeCoins coins : session.getGoodsInfo().freeCoins) {
                        // The break means only the first matching entry is bought; with no match
                        // nothing is bought and no time is saved.
                        if (coins.amount == 3) {
                            BillingManager.getInstance(MainActivity.this).buySku(coins.title, "4", new BaseSubscriber() {
                                @Override
                                public final void onNext(Object o) {
                                    MeetYouProto$BuyResponse response = (MeetYouProto$BuyResponse) o;
                                    super.onNext(response);
                                    // The time is stored only on result code 0, so a failed
                                    // purchase leaves the onResume check open for the next resume.
                                    if (response.resultCode == 0) {
                                        AppPreferences.getInstance().putLong("daily_reward_time", System.currentTimeMillis());
                                        MainActivity.this.startActivity(new Intent(MainActivity.this, DailyRewardActivity.class));
                                    }
                                }
                            });
                            break;
                        }
                    }
                }
            });
        }
        if (binding != null && binding.mainTabView != null) binding.mainTabView.updateTipStatus();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        android.arch.lifecycle.a_2.a_3.c("MainTrace", "onNewIntent");
        super.onNewIntent(intent);
    }

    @Override
    public final void onTabChecked(MainTabView.TabIndex index) {
        this.binding.mainViewPager.selectPage(index);
        ForegroundTracker.instance.setCurrentTab(index);
    }

    @Override
    public void onBackPressed() {
        if (binding.mainViewPager.getCurrentItem() != 0) {
            lastBackPressTime = 0;
            // Checking AllUser changes the radio group, whose listener calls onTabChecked, so the
            // tracker hears the switch as well.
            binding.mainViewPager.setCurrentItem(0);
            binding.mainTabView.check(MainTabView.TabIndex.AllUser);
        } else {
            // E.g. a press at 10000 ms shows the toast and stores 10000; one at 11500 is 1500 ms
            // later and exits, while one at 12500 warns again.
            if (System.currentTimeMillis() - lastBackPressTime < 2000) {
                super.onBackPressed();
            } else {
                lastBackPressTime = System.currentTimeMillis();
                Toast.makeText(this, R.string.click_again_exit, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (binding != null && binding.mainTabView != null) binding.mainTabView.destroy();
        UserSession.getInstance().removeLogoutListener(this);
        if (this != null) {
            // Release views held by the input method manager so this activity can be collected
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Each field is looked up by name through reflection; any lookup or access error
                // is caught and printed, and the loop goes on to the next name.
                String[] arrayOfString = {"mCurRootView", "mServedView", "mNextServedView"};
                int j = 0;
                while (j < 3) {
                    String str = arrayOfString[j];
                    try {
                        Field localField = imm.getClass().getDeclaredField(str);
                        if (!localField.isAccessible())
                            localField.setAccessible(true);
                        Object obj = localField.get(imm);
                        if ((obj != null) && ((obj instanceof View))) {
                            // A view from another context ends the loop; only fields holding this
                            // activity's views are set to null.
                            if (((View) obj).getContext() != this)
                                break;
                            localField.set(imm, null);
                        }
                    } catch (Throwable localThrowable) {
                        localThrowable.printStackTrace();
                    }
                    j++;
                }
            }
        }
        BannerCache.getInstance().destroyAll();
    }

    /**
     * After logout, hide the tip and return the search page to its hint.
     */
    @Override
    public final void onLogout() {
        binding.mainTabView.updateTipStatus();
        binding.mainViewPager.search.closeSearch();
    }
}
