package com.taltevel.qao.message;

import static org.junit.Assert.assertEquals;

import adserver.AdServer;

import com.taltevel.ads.AdsSdk;
import com.taltevel.ads.internal.server.ServerAdsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdFetchRequestTest {

    @Test
    public void anAdFetchRequestGetsItsAdResponse() throws Exception {
        AdServer server = AdServer.start();
        AdsSdk.init(RuntimeEnvironment.getApplication(), server.base + "/config", "appKey", "channel", null);
        final AdResponse[] response = new AdResponse[1];
        AdFetchRequest request = new AdFetchRequest("news", "sport", "home", 0, server.base + "/qao",
                r -> response[0] = r, e -> { throw new AssertionError(e); });
        android.support.constraint.solver.widgets.c.b().add(request);
        ServerAdsTest.await(() -> response[0] != null);

        assertEquals(0, response[0].getCode());
        assertEquals(1, response[0].getNatives().size());
    }
}
