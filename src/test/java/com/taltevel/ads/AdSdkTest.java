package com.taltevel.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.taltevel.ads.formats.AdContent;
import com.taltevel.ads.internal.AdShowLimiter;
import com.taltevel.ads.internal.config.ConfigResponse;
import com.taltevel.ads.internal.config2.ApiUrlResolver;
import com.taltevel.ads.internal.manager.AdPolicyProvider;
import com.taltevel.ads.internal.manager.PolicyManager;
import com.taltevel.ads.internal.manager.PolicyStore;
import com.taltevel.ads.internal.multiprocesspreferences.MultiProcessPreferencesFactory;
import com.taltevel.ads.internal.multiprocesspreferences.MultiProcessSharedPreferences;
import com.taltevel.ads.internal.track.TrackManager;

import adserver.AdServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** The ad SDK from the app's start, against the ad servers' stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {
    private static AdServer server;

    /** One server for the process, as the SDK keeps the api URLs it fetched first. */
    @BeforeClass public static void startServer() throws Exception {
        server = AdServer.start();
        System.setProperty("meetyou.ads.config", server.base + "/config");
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void pump() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(5);
    }

    private static <T> T await(Future<T> future) throws Exception {
        for (int i = 0; i < 400 && !future.isDone(); i++) {
            pump();
        }
        return future.get(1, TimeUnit.SECONDS);
    }

    /** The server's policy (id 7) replaces the expired asset one that the start loaded. */
    private static PolicyManager serverPolicy() throws Exception {
        PolicyManager manager = PolicyManager.getInstance(app());
        for (int i = 0; i < 400 && manager.getPolicyVersion() != 7; i++) {
            pump();
        }
        assertEquals(7, manager.getPolicyVersion());
        return manager;
    }

    @Test public void startFindsApisThroughCloudConfigAndRefetchesAnExpiredPolicy() throws Exception {
        PolicyManager manager = serverPolicy();
        assertEquals(server.base + "/policy", ApiUrlResolver.getUrl("affGetPolicy"));
        ConfigResponse expired = manager.getPolicy();
        expired.setExpireTime(0);
        manager.getPolicy();
        for (int i = 0; i < 400 && manager.getPolicy() == expired; i++) {
            pump();
        }
        assertNotSame(expired, manager.getPolicy());
        assertFalse(manager.getPolicy().isExpired());
    }

    @Test public void failedPolicyFetchFallsBackToTheAsset() throws Exception {
        AdServer.policyStatus = 500;
        try {
            final AdPolicyProvider provider = new AdPolicyProvider(app());
            assertNull(await(Executors.newSingleThreadExecutor().submit(new Callable<ConfigResponse>() {
                @Override public ConfigResponse call() {
                    return provider.loadPolicy(server.base + "/policy");
                }
            })));
        } finally {
            AdServer.policyStatus = 200;
        }
        PolicyStore store = new PolicyStore(app());
        store.clearCache();
        assertEquals(1, store.getPolicy().getSuccessCount());
    }

    @Test public void placementsLoadThroughTheirNetworksInRuleOrder() throws Exception {
        serverPolicy();
        // Priority 0 asks all networks at once and keeps the rules' order: the first unit has no
        // fill, so the second (Facebook native) wins over the third.
        AdContent parallel = await(new AdPlacement.Builder(app(), 3).build().load()).get(0);
        assertEquals(3, parallel.getSource());
        assertEquals("splash_fb", parallel.getPlacementId());
        // Priority 1 asks one network after another: AdMob has no fill, the Facebook interstitial follows.
        AdContent serial = await(new AdPlacement.Builder(app(), 2).build().load()).get(0);
        assertEquals(25, serial.getSource());
        assertTrue(AdManager.show(app(), 2));
        assertTrue(serial.isImpressed());
    }

    @Test public void aRequestWaitingForAnotherGetsItsCachedAds() throws Exception {
        serverPolicy();
        final AtomicInteger loads = new AtomicInteger();
        TrackManager.getInstance().setListener(new AdEventTracker() {
            @Override public void logEvent(String event, Map<String, String> body) {
                if (event.equals("event_ad_sandwich_load_result") && "1".equals(body.get("pageId"))) {
                    loads.incrementAndGet();
                }
            }

            @Override public void logEventDeprecated(String category, Map<String, String> data) {
            }
        });
        await(new AdPlacement.Builder(app(), 3).build().load()); // every class loaded, so that the two below start at once
        Future<List<AdContent>> first = new AdPlacement.Builder(app(), 1).build().load();
        Thread.sleep(500);
        Future<List<AdContent>> second = new AdPlacement.Builder(app(), 1).build().load();
        Thread.sleep(500);
        ShadowSystemClock.advanceBy(Duration.ofMillis(10)); // the second one waited, so the first ends later
        assertSame(await(first).get(0), await(second).get(0));
        assertEquals(1, loads.get());
        TrackManager.getInstance().setListener(null);
    }

    @Test public void eachShowLimitRefusesWhenItShouldAndAllowsOtherwise() throws Exception {
        serverPolicy();
        MultiProcessPreferencesFactory.getInstance().getPreferences(app(), "interval").edit().clear().commit();
        AdShowLimiter limiter = AdShowLimiter.getInstance(app());
        long now = System.currentTimeMillis();
        // Global gap of 30 s between the listed pages 2 and 4.
        limiter.recordShow(2, now - 1000);
        assertFalse(limiter.canShow(4));
        assertTrue(limiter.canShow(2));
        limiter.recordShow(2, now - 31000);
        assertTrue(limiter.canShow(4));
        // Daily cap of 2 on the listed pages.
        limiter.incrementDailyCount(2);
        limiter.incrementDailyCount(4);
        assertFalse(limiter.canShow(4));
        // Page 5 waits 60 s after its own last show.
        limiter.recordShow(5, now - 10000);
        assertFalse(limiter.canShow(5));
        limiter.recordShow(5, now - 61000);
        assertTrue(limiter.canShow(5));
        // Page 6 shows nothing in the first hour after install.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).firstInstallTime = now;
        assertFalse(limiter.canShow(6));
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).firstInstallTime = now - 3700000;
        assertTrue(limiter.canShow(6));
        // Page 7 shows every third time.
        assertTrue(limiter.canShow(7));
        assertFalse(limiter.canShow(7));
        assertFalse(limiter.canShow(7));
        assertTrue(limiter.canShow(7));
    }

    @Test public void aValueWrittenInOneProcessIsReadBackThroughTheProvider() {
        SharedPreferences writer = new MultiProcessSharedPreferences(app(), "shared");
        writer.edit().putLong("last", 42L).putString("gone", "x").commit();
        writer.edit().remove("gone").commit();
        SharedPreferences reader = new MultiProcessSharedPreferences(app(), "shared");
        assertEquals(42L, reader.getLong("last", 0));
        assertFalse(reader.contains("gone"));
        assertEquals(42L, app().getSharedPreferences("shared", Context.MODE_PRIVATE).getLong("last", 0));
    }
}
