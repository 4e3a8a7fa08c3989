package com.zenralix.meetyou;

import android.provider.Settings;

import adserver.AdServer;
import appserver.MeetYouServer;

/**
 * The app as the start and the tests run it (robolectric.properties): before App's own set-up it
 * starts the stand-in servers and gives the settings a phone has, the ad SDK's cloud config and the
 * app's gateway pointed at them (system properties meetyou.ads.config, meetyou.gateway), and the
 * device's Android id.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        try {
            System.setProperty("meetyou.ads.config", AdServer.start().base + "/config");
            MeetYouServer.shared();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0c2a9b3d4e67");
        super.onCreate();
    }
}
