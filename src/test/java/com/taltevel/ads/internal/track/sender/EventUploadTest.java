package com.taltevel.ads.internal.track.sender;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import adserver.AdServer;
import adserver.EventUploadHandler;
import android.app.Application;

import com.taltevel.ads.AdsSdk;
import com.taltevel.ads.internal.server.ServerAdsTest;
import com.taltevel.ads.internal.track.EventController;
import com.taltevel.ads.internal.track.business.AdRecord;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventUploadTest {

    /** Logs 30 shown-ad records, one batch, as the SDK's ads do. */
    private static void logBatch(String prefix) {
        for (int i = 0; i < 30; i++) {
            AdRecord record = new AdRecord.Builder().setAdId(prefix + i).setCurrentTime().setSource("7").setAction("1").build();
            android.arch.lifecycle.a_2.a_3.a(record.getCategory(), record.toHashMap());
        }
    }

    private static Set<String> adIds(JSONObject upload) {
        Set<String> ids = new HashSet<>();
        JSONArray events = upload.optJSONArray("ad_action");
        for (int i = 0; events != null && i < events.length(); i++) {
            ids.add(events.optJSONObject(i).optString("adId"));
        }
        return ids;
    }

    private static void awaitUploads(int count) throws InterruptedException {
        ServerAdsTest.await(() -> EventUploadHandler.received.size() == count && !EventSender.getInstance().sending.get());
    }

    @Test
    public void eventsAreUploadedInBatchesAndARefusedUploadKeepsThemForTheNextTry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdServer server = AdServer.start();
        AdsSdk.init(app, server.base + "/config", "appKey", "channel", null);
        // the sender is the process's one: point it at this test's server
        EventSender.getInstance().init(app);
        EventUploadHandler.received.clear();
        // the event policy from the server: event names it doesn't list are not uploaded
        ServerAdsTest.await(() -> !EventController.getInstance(app).accepts("event_unlisted", EventController.AcceptType.TYPE_SERVER));
        Map<String, String> unlisted = new HashMap<>();
        unlisted.put("eventType", "event_unlisted");
        unlisted.put("adId", "unlisted");
        android.arch.lifecycle.a_2.a_3.a("ad_action", unlisted);

        EventUploadHandler.status = 500;
        logBatch("refused-");
        awaitUploads(1);
        Set<String> refused = adIds(EventUploadHandler.received.get(0));
        assertTrue(refused.contains("refused-0"));
        assertFalse(refused.contains("unlisted"));

        EventUploadHandler.status = 200;
        logBatch("next-");
        awaitUploads(2);
        Set<String> uploaded = adIds(EventUploadHandler.received.get(1));
        assertTrue(uploaded.containsAll(refused));

        logBatch("last-");
        awaitUploads(3);
        Set<String> again = adIds(EventUploadHandler.received.get(2));
        again.retainAll(uploaded);
        assertTrue("sent again after it was accepted: " + again, again.isEmpty());
    }
}
