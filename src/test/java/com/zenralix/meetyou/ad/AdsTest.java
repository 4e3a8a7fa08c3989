package com.zenralix.meetyou.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltevel.ads.AdManager;
import com.taltevel.ads.internal.manager.PolicyManager;
import com.taltevel.ads.internal.track.TrackManager;
import com.zenralix.meetyou.App;
import com.zenralix.meetyou.R;
import com.zenralix.meetyou.module.BrowseTest;
import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.module.main.MainActivity;
import com.zenralix.meetyou.module.main.me.feature.VipActivity;
import com.zenralix.meetyou.module.splash.SplashActivity;
import com.zenralix.meetyou.protocol.MeetYouProto$UserInfo;
import com.zenralix.meetyou.support.kit.RVExtension;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

/** The app's ads from its start, served by the stand-in networks and servers. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /** The page of each ad impression the SDK records. */
    private final List<String> shownPages = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        BrowseTest.startServers();
        TrackManager.getInstance().setListener(new com.taltevel.ads.AdEventTracker() {
            @Override public void logEvent(String event, Map<String, String> extras) {
            }

            @Override public void logEventDeprecated(String category, Map<String, String> record) {
                if ("1".equals(record.get("action"))) {
                    shownPages.add(record.get("adId"));
                }
            }
        });
    }

    @After
    public void tearDown() {
        TrackManager.getInstance().setListener(null);
    }

    private static Intent nextStarted(android.app.Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        BrowseTest.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void theSplashShowsItsAdWhoseRemoveAdsOpensVipAndTheMainScreenFollowsItsClose() throws Exception {
        BrowseTest.register();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(InsetAdActivity.class.getName(), next.getComponent().getClassName());
        InsetAdActivity inset = Robolectric.buildActivity(InsetAdActivity.class, next).setup().get();
        ViewGroup ad = inset.findViewById(R.id.middle_ad_content);
        assertTrue(((TextView) ad.findViewById(R.id.middle_ad_name)).getText().length() > 0);
        assertEquals(View.VISIBLE, inset.findViewById(R.id.ll_remove_ads).getVisibility());

        inset.findViewById(R.id.remove_ads).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(inset).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNoSplashAdTheMainScreenOpensAfterThreeSeconds() throws Exception {
        PolicyManager policy = PolicyManager.getInstance(App.getContext());
        policy.getAdSlot(3).setEnabled(false);
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
            assertEquals(null, shadowOf(splash).getNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        } finally {
            policy.getAdSlot(3).setEnabled(true);
        }
    }

    @Test
    public void theAllListHoldsABannerRowAfterItsFifteenthUser() throws Exception {
        for (int i = 0; i < 17; i++) {
            BrowseTest.register();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.home_recycle_view);
        RVExtension.BaseAdapter<?> adapter = (RVExtension.BaseAdapter<?>) list.getAdapter();
        BrowseTest.await(() -> adapter.getData().size() > 16);
        assertTrue(adapter.getData().get(15) instanceof Integer);
        list.scrollToPosition(15);
        BrowseTest.await(() -> {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(15);
            // an AdMob native ad's headline shows in the banner's second line
            TextView headline = row == null ? null : row.itemView.findViewById(R.id.desc);
            return headline != null && headline.getText().length() > 0;
        });
        assertTrue(((ViewGroup) list.findViewHolderForAdapterPosition(15).itemView).getChildAt(0) instanceof BannerView);
    }

    /** Sends the main screen to the background for 31 s and brings it back, with a page 2 ad waiting unless VIP. */
    private int comeBack(ActivityController<MainActivity> main) throws InterruptedException {
        main.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        if (!UserSession.getInstance().isVip()) {
            BrowseTest.await(() -> AdManager.getFirstAd(App.getContext(), 2) != null);
        }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(29));
        int before = shownPages.size();
        main.resume();
        shadowOf(Looper.getMainLooper()).idle();
        return shownPages.size() - before;
    }

    @Test
    public void comingBackAfterThirtySecondsShowsThePage2AdButNotOnTheMeTabNorForVip() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, comeBack(main));
        assertEquals("2", shownPages.get(shownPages.size() - 1));

        main.get().findViewById(R.id.main_setting).performClick();
        assertEquals(0, comeBack(main));

        main.get().findViewById(R.id.main_all_user).performClick();
        MeetYouProto$UserInfo vip = new MeetYouProto$UserInfo();
        vip.score = 1;
        UserSession.getInstance().setUserInfo(vip);
        try {
            assertEquals(0, comeBack(main));
        } finally {
            UserSession.getInstance().setUserInfo(null);
        }
    }
}
