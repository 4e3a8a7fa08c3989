package com.taltevel.qao;

import android.content.Context;
import android.content.SharedPreferences;

import com.taltevel.ads.AdsSdk;

import java.util.UUID;

/**
 * The identifier an ad request sends for this install: a random id made on first use and kept in
 * the SDK's preferences, so it stays the same until the app's data is cleared.
 */
public final class Identity {
    private static final String PREFS_NAME = "qao_identity";
    private static final String KEY_ID = "id";

    private Identity() {
    }

    /**
     * Returns null while the SDK has no context yet.
     */
    public static synchronized String getId() {
        Context context = AdsSdk.getAppContext();
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_ID, id).apply();
        }
        return id;
    }
}
