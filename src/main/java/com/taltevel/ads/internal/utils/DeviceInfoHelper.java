package com.taltevel.ads.internal.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.taltevel.ads.AdsSdk;

import java.util.Locale;
import java.util.TimeZone;

/**
 * This device's facts, as the app's own requests report them.
 */
public final class DeviceInfoHelper {
    private static DeviceInfoHelper instance;
    private final Context context;

    private DeviceInfoHelper(Context context) {
        this.context = context;
    }

    public static synchronized DeviceInfoHelper getInstance() {
        if (instance == null) {
            instance = new DeviceInfoHelper(AdsSdk.getAppContext());
        }
        return instance;
    }

    public String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The install's own id, as this device has no other to give. */
    public String getDeviceId() {
        return PayloadCodec.getInstance(context).getAdId();
    }

    public String getBrand() {
        return Build.BRAND;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getCarrier() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null ? tm.getNetworkOperatorName() : "";
    }

    public String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public String getNetworkType() {
        return AdUtils.isNetworkAvailable(context) ? "1" : "0";
    }

    public String getResolution() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    public String getTimeZone() {
        return TimeZone.getDefault().getID();
    }
}
