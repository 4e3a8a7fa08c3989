package com.taltevel.qao.info;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.taltevel.ads.AdsSdk;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

/**
 * A snapshot of the device that an ad request reports. refresh() reads it again; the getters return
 * the last snapshot. Values the device does not grant (location, signal, SIM) stay 0 or "".
 */
public final class DeviceState {
    private static final DeviceState INSTANCE = new DeviceState();

    private String appName = "";
    private String appVersion = "";
    private int simState;
    private String countryCode = "";
    private String carrier = "";
    private String signalStrength = "";
    private String networkType = "";
    private int screenWidth;
    private float displayDensity;
    private int rotation;
    private long freeStorage;
    private long ramSize;
    private double latitude;
    private double longitude;
    private String ipAddress = "";
    private String macAddress = "";
    private int batteryLevel;
    private long uptime;
    private long timestamp;

    private DeviceState() {
    }

    public static DeviceState getInstance() {
        return INSTANCE;
    }

    public final synchronized void refresh() {
        Context context = AdsSdk.getAppContext();
        appName = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            appVersion = versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            appVersion = "";
        }
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        simState = telephony.getSimState();
        countryCode = telephony.getNetworkCountryIso();
        carrier = telephony.getNetworkOperatorName();
        try {
            SignalStrength strength = telephony.getSignalStrength();
            signalStrength = strength == null ? "" : String.valueOf(strength.getLevel());
        } catch (SecurityException e) {
            signalStrength = "";
        }
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        networkType = network == null || network.getTypeName() == null ? "" : network.getTypeName();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        displayDensity = metrics.density;
        rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        freeStorage = new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);
        ramSize = memory.totalMem;
        latitude = 0;
        longitude = 0;
        try {
            Location location = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // no location permission or provider: reported as 0, 0
        }
        readNetworkAddresses();
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        batteryLevel = level < 0 || scale <= 0 ? 0 : level * 100 / scale;
        uptime = SystemClock.elapsedRealtime();
        timestamp = System.currentTimeMillis();
    }

    private void readNetworkAddresses() {
        ipAddress = "";
        macAddress = "";
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.isLoopback() || !networkInterface.isUp()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address && ipAddress.isEmpty()) {
                        ipAddress = address.getHostAddress();
                        byte[] mac = networkInterface.getHardwareAddress();
                        if (mac != null) {
                            StringBuilder text = new StringBuilder();
                            for (byte b : mac) {
                                text.append(text.length() == 0 ? "" : ":").append(String.format(Locale.US, "%02x", b));
                            }
                            macAddress = text.toString();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // no interfaces readable: addresses stay ""
        }
    }

    public final String getAppName() {
        return appName;
    }

    public final String getAppVersion() {
        return appVersion;
    }

    public final String getModel() {
        return Build.MODEL;
    }

    public final String getBrand() {
        return Build.BRAND;
    }

    public final String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public final int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public final int getSimState() {
        return simState;
    }

    public final String getCountryCode() {
        return countryCode;
    }

    public final String getCarrier() {
        return carrier;
    }

    public final String getSignalStrength() {
        return signalStrength;
    }

    public final String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public final String getUserAgent() {
        return System.getProperty("http.agent", "");
    }

    public final int getCpuCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    public final String getNetworkType() {
        return networkType;
    }

    public final int getScreenWidth() {
        return screenWidth;
    }

    public final float getDisplayDensity() {
        return displayDensity;
    }

    public final int getRotation() {
        return rotation;
    }

    public final long getFreeStorage() {
        return freeStorage;
    }

    public final long getTotalMemory() {
        return Runtime.getRuntime().maxMemory();
    }

    public final long getRamSize() {
        return ramSize;
    }

    public final double getLatitude() {
        return latitude;
    }

    public final double getLongitude() {
        return longitude;
    }

    public final String getIpAddress() {
        return ipAddress;
    }

    public final String getMacAddress() {
        return macAddress;
    }

    public final int getBatteryLevel() {
        return batteryLevel;
    }

    public final long getUptime() {
        return uptime;
    }

    public final long getTimestamp() {
        return timestamp;
    }
}
