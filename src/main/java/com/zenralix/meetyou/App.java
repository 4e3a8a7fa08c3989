package com.zenralix.meetyou;

import android.app.Application;
import android.content.Context;

import com.taltevel.ads.AdsSdk;
import com.taltevel.ads.internal.track.TrackManager;
import com.zenralix.meetyou.ad.AdEventTracker;
import com.zenralix.meetyou.ad.ForegroundTracker;

/**
 * The application: holds the process-wide instance and sets up what the app's start needs.
 */
public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The ad SDK's cloud config; the setting points it at another host.
        AdsSdk.init(this, System.getProperty("meetyou.ads.config", "https://ads.example/config"), "meetyou", "google_play", null);
        // The SDK's events reach the app's event reporting.
        TrackManager.getInstance().setListener(new AdEventTracker());
        ForegroundTracker.instance.register(this);
    }
}
