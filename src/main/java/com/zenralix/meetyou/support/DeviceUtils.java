/*
 * Static helpers that report device, locale, network and build details and produce identifiers.
 * Two results are cached in static fields: the Base64 form of the signing certificate and the
 * advertising id. getAdId loads the advertising id on the caller's thread, while fetchAdId loads
 * it on a new thread and then calls back. Ids fall back in stages: the advertising id comes from
 * the ad SDK and then the Facebook SDK, and the Android id from the secure settings and then the
 * system settings. getBucket and getDeviceId add random fallbacks when no Android id is found.
 */
package com.zenralix.meetyou.support;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zenralix.meetyou.App;
import com.taltevel.ads.internal.utils.ClientInfoHelper;
import com.taltevel.ads.internal.utils.PayloadCodec;
import com.zenralix.meetyou.support.rxnet.protocol.LBEBase64;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.UUID;

public final class DeviceUtils {
    private static String cachedId;
    private static String cachedSignature;

    static {
        // Not yet computed while empty; getAppSignature tries again on every call until it stores
        // a non-empty value.
        DeviceUtils.cachedSignature = "";
    }

    public static boolean isNetworkAvailable(final Context context) {
        boolean connected;
        if (context == null) {
            connected = false;
        } else {
            final ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
            if (connectivityManager == null) {
                connected = false;
            } else {
                final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                // isConnectedOrConnecting also counts a network that is still being brought up as
                // available.
                connected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
            }
        }
        return connected;
    }

    public static String getAppSignature(final Context context) {
        if (!TextUtils.isEmpty(DeviceUtils.cachedSignature)) {
            return DeviceUtils.cachedSignature;
        }
        try {
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 64);
            // Only the first signature is encoded; when none is found or the lookup throws, the
            // unchanged cached value is returned.
            if (packageInfo != null && packageInfo.signatures != null && packageInfo.signatures.length > 0) {
                DeviceUtils.cachedSignature = LBEBase64.encode(packageInfo.signatures[0].toByteArray());
            }
        }
        catch (Exception ex) {}
        return DeviceUtils.cachedSignature;
    }

    /**
     * Returns a value in 0..99 derived from the device id, or from a stored random id when there is none.
     */
    public static int getBucket(final Context context) {
        String s = getAndroidId(context);
        if (TextUtils.isEmpty(s)) {
            final ContentResolver contentResolver = context.getContentResolver();
            s = Settings.System.getString(contentResolver, "com.zenralix.meetyou.random_id");
            if (TextUtils.isEmpty(s)) {
                // 130 random bits written in base 32 are saved to system settings, so later calls
                // reuse the same id and get the same bucket.
                s = new BigInteger(130, new SecureRandom()).toString(32);
                Settings.System.putString(contentResolver, "com.zenralix.meetyou.random_id", s);
            }
        }
        // Example: a hashCode of -1234 gives an absolute value of 1234 and a bucket of 34.
        return Math.abs(s.hashCode()) % 100;
    }

    public static String getDeviceId(final Context context) {
        final String androidId = getAndroidId(context);
        String uuid;
        // Only null triggers the fallback, and the UUID is not stored, so each call without an
        // Android id returns a different value.
        if (androidId == null) {
            uuid = UUID.randomUUID().toString();
        }
        else {
            uuid = androidId;
        }
        return uuid;
    }

    public static String getCountryCode(final Context context) {
        Locale locale;
        if ((locale = context.getResources().getConfiguration().locale) == null) {
            locale = Locale.getDefault();
        }
        final TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
        String s;
        if (telephonyManager == null) {
            s = "";
        }
        else {
            final String simCountryIso = telephonyManager.getSimCountryIso();
            // The SIM country is preferred and upper-cased, and the locale's country is used only
            // when the SIM reports none. Without a telephony service, neither source is consulted
            // and no country is returned.
            if (TextUtils.isEmpty(simCountryIso)) {
                s = locale.getCountry();
            }
            else {
                s = simCountryIso.toUpperCase();
            }
        }
        return s;
    }

    /**
     * The store channel the app gave the ad SDK at start, which the control-center request carries too.
     */
    public static String getChannel(final Context context) {
        return ClientInfoHelper.getInstance().getChannel();
    }

    public static int getOsVersion(final Context context) {
        return Build.VERSION.SDK_INT;
    }

    public static String getSystemVersion(final Context context) {
        return Build.VERSION.RELEASE;
    }

    public static String getModel(final Context context) {
        return Build.MODEL;
    }

    public static boolean isSpecialBuild() {
        return "B1".equals("0") || "B1".equals("A0") || "B1".equals("B0") || "B1".equals("P0");
    }

    public static boolean isPackageInstalled(final Context context, final String s) {
        boolean b = false;
        try {
            if (context.getPackageManager().getPackageInfo(s, 0) != null) {
                b = true;
            }
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        return b;
    }

    public static String getAdId(final Context context) {
        if (TextUtils.isEmpty(DeviceUtils.cachedId)) {
            // Tries loadAdId again on each call while the cached id is empty; it runs on the
            // calling thread, and fetchAdId calls it from a new thread.
            DeviceUtils.cachedId = loadAdId(context);
        }
        return DeviceUtils.cachedId;
    }

    public static void fetchAdId(final Context context, final IdCallback idCallback) {
        if (TextUtils.isEmpty(DeviceUtils.cachedId)) {
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    // When the id was not cached, the callback runs on this new thread; when it
                    // was cached, it runs on the caller's thread.
                    DeviceUtils.cachedId = getAdId(context);
                    if (idCallback != null) {
                        idCallback.onResult(DeviceUtils.cachedId);
                    }
                }
            }).start();
        }
        else if (idCallback != null) {
            idCallback.onResult(DeviceUtils.cachedId);
        }
    }

    private static String loadAdId(final Context context) {
        String adId = null;
        try {
            adId = PayloadCodec.getInstance(context).getAdId();
            // Fall back to the Facebook SDK when the ad SDK has no id.
            if (TextUtils.isEmpty(adId)) {
                adId = com.facebook.internal.AttributionIdentifiers.getAttributionIdentifiers(App.getInstance()).getAndroidAdvertiserId();
            }
        }
        catch (Exception ex) {}
        // Any exception from either SDK is swallowed, leaving null or whatever id was obtained
        // before the failure.
        return adId;
    }

    public static String getAndroidId(final Context context) {
        String string = null;
        try {
            string = Settings.Secure.getString(context.getContentResolver(), "android_id");
        }
        catch (Exception ex) {}
        // The system setting is read only when the secure one is empty or could not be read.
        if (TextUtils.isEmpty(string)) {
            try {
                string = Settings.System.getString(context.getContentResolver(), "android_id");
            }
            catch (Exception ex2) {}
        }
        return string;
    }

    public static String getLocale(final Context context) {
        Locale locale;
        if ((locale = context.getResources().getConfiguration().locale) == null) {
            locale = Locale.getDefault();
        }
        // Gives language and country joined by an underscore, for example en_US.
        return locale.toString();
    }

    public static boolean isRtl() {
        // getLayoutDirectionFromLocale exists from API 17, so on older releases this always
        // returns false.
        return Build.VERSION.SDK_INT >= 17 && TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
    }

    public interface IdCallback
    {
        void onResult(String p0);
    }
}
