package com.taltevel.ads.internal.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.taltevel.ads.AdsSdk;

/**
 * This app's build facts, as the app's own requests report them.
 */
public final class ClientInfoHelper {
    private static ClientInfoHelper instance;
    private final Context context;

    private ClientInfoHelper(Context context) {
        this.context = context;
    }

    public static synchronized ClientInfoHelper getInstance() {
        if (instance == null) {
            instance = new ClientInfoHelper(AdsSdk.getAppContext());
        }
        return instance;
    }

    private PackageInfo packageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return new PackageInfo();
        }
    }

    public String getChannel() {
        return AdsSdk.getChannel();
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getRadioVersion() {
        // null when the radio is off or absent; the caller puts it in a message field.
        return Build.getRadioVersion() == null ? "" : Build.getRadioVersion();
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    public int getVersionCode() {
        return packageInfo().versionCode;
    }

    public String getVersionName() {
        return packageInfo().versionName;
    }
}
