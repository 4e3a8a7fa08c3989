/*
 * Runs MobileAds.initialize once per process, on the main thread and ahead of other queued work.
 * Calls made before the first posted task runs each post a task of their own, so initialized is
 * checked again inside the task. The flag is set only on success, so a failed attempt lets a later
 * call retry.
 */
package com.taltevel.ads.internal.admob;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.MobileAds;

public final class MobileAdsInitializer {
    private volatile static boolean initialized = false;
    /**
     * Bundle keys that the adapters read for the unit id and for the requested width and height.
     */
    public static String unitIdKey = "key_admob_unit";
    public static String widthKey = "key_admob_width";
    public static String heightKey = "key_admob_height";

    public static synchronized void initialize(final Context context, final String unitId) {
        if (!initialized) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.postAtFrontOfQueue(new Runnable() {
                @Override public void run() {
                    if (!initialized) {
                        try {
                            MobileAds.initialize(context.getApplicationContext(), unitId);
                            initialized = true;
                        } catch (Exception | NoClassDefFoundError e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }
}
