package com.zenralix.meetyou.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import adserver.EventUploadHandler;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;


import com.taltevel.ads.internal.manager.PolicyManager;
import com.taltevel.ads.internal.track.TrackManager;
import com.zenralix.meetyou.App;
import com.zenralix.meetyou.R;
import com.zenralix.meetyou.ad.InsetAdActivity;
import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.module.main.MainActivity;
import com.zenralix.meetyou.module.main.me.feature.VipActivity;
import com.zenralix.meetyou.module.splash.SplashActivity;
import com.zenralix.meetyou.support.AppPreferences;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/** The start: the splash shows its ad or falls through to the main screen, the first open is reported once, and a restart restores the session. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        BrowseTest.startServers();
        TrackManager.getInstance().setListener(new com.taltevel.ads.AdEventTracker() {
            @Override public void logEvent(String event, Map<String, String> extras) {
                events.add(event);
            }

            @Override public void logEventDeprecated(String event, Map<String, String> extras) {
            }
        });
    }

    /** Lets the splash's ad load answer, then its clock run out; closes an ad that shows. */
    static Intent leaveSplash(SplashActivity splash) throws InterruptedException {
        Intent next = null;
        for (long end = System.currentTimeMillis() + 5000; next == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        if (next == null) {
            shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
            next = shadowOf(splash).getNextStartedActivity();
        } else if (next.getComponent().getClassName().equals(InsetAdActivity.class.getName())) {
            InsetAdActivity ad = Robolectric.buildActivity(InsetAdActivity.class, next).setup().get();
            ad.findViewById(R.id.middle_enter_page).performClick();
            next = shadowOf(splash).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void theSplashFallsThroughToTheMainScreenAndReportsTheFirstOpenOnce() throws Exception {
        AppPreferences.getInstance().edit().remove("is_first_open").commit(); // an earlier test in this process may have opened the app
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = leaveSplash(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, next).setup();

        Robolectric.buildActivity(SplashActivity.class).setup();
        int firstOpens = 0;
        for (String event : events) {
            firstOpens += event.equals("event_first_open") ? 1 : 0;
        }
        assertEquals(1, firstOpens);
    }

    @Test
    public void theFirstOpenReachesTheEventServersUpload() throws Exception {
        AppPreferences.getInstance().edit().remove("is_first_open").commit();
        // the event sender's first look for due events, 30 s after the start, is past
        ShadowSystemClock.advanceBy(Duration.ofSeconds(31));
        // the splash's ad settles, as the start leaves it, so that no later test meets its load
        leaveSplash(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // the BI channel keeps the event and sends it 30 s later
        ShadowSystemClock.advanceBy(Duration.ofSeconds(31));
        BrowseTest.await(() -> EventUploadHandler.received.stream().anyMatch(upload -> upload.has("event_first_open")));
    }

    @Test
    public void aRestartRestoresTheSessionFromItsCachedToken() throws Exception {
        String user = BrowseTest.register();
        // a new process: the session is built again from what it cached
        java.lang.reflect.Field instance = UserSession.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        UserSession session = UserSession.getInstance();
        assertEquals(3, session.getGoodsInfo().recommendedSkus.length);
        BrowseTest.await(session::isLoggedIn);
        assertEquals(user, session.getUserInfo().name);
    }

    /** The ad screen that the splash opens once its ad has loaded. */
    private static Intent splashAd(SplashActivity splash) throws InterruptedException {
        Intent[] started = new Intent[1];
        BrowseTest.await(() -> (started[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(InsetAdActivity.class.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    @Test
    public void theSplashShowsItsAdWhoseRemoveAdsOpensVipAndTheMainScreenFollowsItsClose() throws Exception {
        BrowseTest.register();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        InsetAdActivity inset = Robolectric.buildActivity(InsetAdActivity.class, splashAd(splash)).setup().get();
        assertEquals(1, ((ViewGroup) inset.findViewById(R.id.middle_ad_content)).getChildCount());
        assertEquals(View.VISIBLE, inset.findViewById(R.id.ll_remove_ads).getVisibility());

        inset.findViewById(R.id.remove_ads).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(inset).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMainScreenFollowsTheSplashAdAfterItIsTurned() throws Exception {
        BrowseTest.register();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // turning the device recreates the ad screen, which then closes
        Robolectric.buildActivity(InsetAdActivity.class, splashAd(splash)).setup().recreate();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNoSplashAdTheMainScreenOpensAfterThreeSeconds() throws Exception {
        PolicyManager policy = PolicyManager.getInstance(App.getContext());
        BrowseTest.await(() -> policy.getPolicyVersion() == 7); // the server's policy, not the asset's that it replaces
        policy.getAdSlot(3).setEnabled(false);
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
            assertNull(shadowOf(splash).getNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        } finally {
            policy.getAdSlot(3).setEnabled(true);
        }
    }
}
