package com.taltevel.qao.message;

import static org.junit.Assert.assertArrayEquals;

import adserver.AdServer;
import adserver.QaoHandler;

import com.google.protobuf.nano.MessageNano;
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

        // What the response reads from the server's answer writes back the same answer.
        assertArrayEquals(QaoHandler.lastAnswer, MessageNano.toByteArray(response[0]));
    }
}
