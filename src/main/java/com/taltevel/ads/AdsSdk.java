package com.taltevel.ads;

import android.content.Context;

import com.taltevel.ads.internal.config2.ApiUrlResolver;
import com.taltevel.ads.internal.manager.PolicyManager;
import com.taltevel.ads.internal.track.TrackManager;

import java.util.Map;

/**
 * The ad SDK's set-up: the app calls init once at start with the cloud config URL, its app key and
 * channel; the SDK then finds each api URL through the cloud config and loads its policy.
 */
public final class AdsSdk {
    private static Context appContext;
    private static String channel;

    private AdsSdk() {
    }

    public static void init(Context context, String cloudConfigUrl, String appKey, String channel,
                            Map<String, String> defaultUrls) {
        appContext = context.getApplicationContext();
        AdsSdk.channel = channel;
        ApiUrlResolver.init(appContext, cloudConfigUrl, appKey, defaultUrls);
        TrackManager.getInstance().init(appContext, appKey, true, "");
        PolicyManager.getInstance(appContext).getPolicy();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static String getChannel() {
        return channel;
    }
}
