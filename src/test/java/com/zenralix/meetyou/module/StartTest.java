package com.zenralix.meetyou.module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;


import com.taltevel.ads.internal.track.TrackManager;
import com.zenralix.meetyou.R;
import com.zenralix.meetyou.ad.InsetAdActivity;
import com.zenralix.meetyou.module.account.UserSession;
import com.zenralix.meetyou.module.main.MainActivity;
import com.zenralix.meetyou.module.splash.SplashActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: the splash falls through to the main screen and reports the first open once; a restart restores the session. */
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
}
