package com.taltevel.ads.internal.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;
import adserver.TrackHandler;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.FrameLayout;

import com.taltevel.ads.AdException;
import com.taltevel.ads.AdsSdk;
import com.taltevel.ads.formats.AdContent;
import com.taltevel.ads.formats.VNativeAdView;
import com.taltevel.ads.internal.admob.AdFormatLoader;
import com.taltevel.ads.internal.admob.RtbLoader;
import com.taltevel.ads.internal.server.loader.ServerAdListener;
import com.taltevel.ads.internal.server.loader.ServerAdManager;
import com.taltevel.ads.internal.utils.AdUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServerAdsTest {

    private Application app;
    private AdServer server;
    private final List<List> loaded = new ArrayList<>();
    private final ServerAdListener listener = new ServerAdListener() {
        @Override public void onAdsLoaded(List<ServerAdManager> ads) {
            loaded.add(ads);
        }

        @Override public void onError(String errorMessage) {
            throw new AssertionError(errorMessage);
        }
    };

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = AdServer.start();
        AdsSdk.init(app, server.base + "/config", "appKey", "channel", null);
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void offersWithoutATitleOrForAnInstalledPackageAreDropped() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = installed.packageName;
        shadowOf(app.getPackageManager()).installPackage(installed);

        ServerAdManager ads = new ServerAdManager(app);
        ads.setListener(listener);
        ads.load();
        await(() -> !loaded.isEmpty());

        List<ServerAdManager> offers = loaded.get(0);
        assertEquals(1, offers.size());
        assertEquals("Notes", offers.get(0).getTitle());
    }

    @Test
    public void aClickOnAnRtbAdGetsEachTrackUrlAndOpensTheFirstClickUrl() throws Exception {
        final List<AdContent> ads = new ArrayList<>();
        new RtbLoader().loadAd(app, null, new AdFormatLoader.LoadListener<AdContent>() {
            @Override public void onAdLoaded(AdContent ad) {
                ads.add(ad);
            }

            @Override public void onAdFailed(AdException error) {
                throw new AssertionError(error);
            }
        }, null);
        await(() -> !ads.isEmpty());
        FrameLayout container = new FrameLayout(app);
        VNativeAdView view = new VNativeAdView(app).withContainerView(container);
        view.setNativeAd(ads.get(0));

        TrackHandler.hits.clear();
        container.performClick();
        List<String> tracked = new ArrayList<>();
        await(() -> {
            tracked.clear();
            for (String hit : TrackHandler.hits) {
                if (hit.startsWith("GET /track/")) {
                    tracked.add(hit);
                }
            }
            return tracked.size() == 2;
        });
        String userAgent = " " + AdUtils.getUserAgent(app);
        assertEquals(new HashSet<>(Arrays.asList("GET /track/rtb1/a" + userAgent, "GET /track/rtb1/b" + userAgent)), new HashSet<>(tracked));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(server.base + "/click/rtb1", intent.getDataString());

        view.getChildAt(1).performClick();
        assertEquals(server.base + "/adchoices", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
