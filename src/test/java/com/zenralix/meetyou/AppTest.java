package com.zenralix.meetyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void appStartsWithManifestAndResources() {
        App app = App.getInstance();
        assertSame(RuntimeEnvironment.getApplication(), app);
        assertEquals("MeetYou", app.getString(R.string.app_name));
    }
}
