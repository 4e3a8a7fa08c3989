package com.taltevel.qao.info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.taltevel.ads.AdsSdk;

import java.util.Locale;

/**
 * The settings an ad request reports about the SDK and its host app. The app id and secret are the
 * host's manifest meta-data "com.taltevel.qao.APP_ID" and "com.taltevel.qao.APP_SECRET" ("" when
 * absent); the rest is read from the app's package and the SDK.
 */
public final class SdkConfig {
    private static final String SDK_VERSION = "40000";
    private static final SdkConfig INSTANCE = new SdkConfig();

    private SdkConfig() {
    }

    public static SdkConfig getInstance() {
        return INSTANCE;
    }

    public final String getAppId() {
        return metaData("com.taltevel.qao.APP_ID");
    }

    public final String getAppSecret() {
        return metaData("com.taltevel.qao.APP_SECRET");
    }

    public final String getAppName() {
        Context context = AdsSdk.getAppContext();
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public final String getAppVersion() {
        Context context = AdsSdk.getAppContext();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public final String getSdkVersion() {
        return SDK_VERSION;
    }

    public final String getChannel() {
        String channel = AdsSdk.getChannel();
        return channel == null ? "" : channel;
    }

    public final String getPackageName() {
        return AdsSdk.getAppContext().getPackageName();
    }

    public final String getLocale() {
        return Locale.getDefault().toString();
    }

    private static String metaData(String key) {
        Context context = AdsSdk.getAppContext();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
