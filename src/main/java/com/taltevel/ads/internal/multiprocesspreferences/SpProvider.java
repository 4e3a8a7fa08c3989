package com.taltevel.ads.internal.multiprocesspreferences;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Holds the multi-process preferences in the process it runs in; SpProviderUtil calls it with
 * the file's name as the argument.
 */
public final class SpProvider extends ContentProvider {
    static final String GET = "get";
    static final String GET_ALL = "getAll";
    static final String APPLY = "apply";
    static final String CLEAR = "clear";

    static String authority(Context context) {
        return context.getPackageName() + ".ads.sp";
    }

    @Override public boolean onCreate() {
        return true;
    }

    @Override public synchronized Bundle call(String method, String prefName, Bundle extras) {
        SharedPreferences prefs = getContext().getSharedPreferences(prefName, Context.MODE_PRIVATE);
        Bundle result = new Bundle();
        if (GET.equals(method)) {
            result.putSerializable(SpProviderUtil.Extras.VALUE, (Serializable) prefs.getAll().get(extras.getString(SpProviderUtil.Extras.KEY)));
        } else if (GET_ALL.equals(method)) {
            result.putSerializable(SpProviderUtil.Extras.VALUES, new HashMap<>(prefs.getAll()));
        } else if (CLEAR.equals(method)) {
            prefs.edit().clear().commit();
        } else if (APPLY.equals(method)) {
            SharedPreferences.Editor editor = prefs.edit();
            for (String key : extras.getStringArrayList(SpProviderUtil.Extras.REMOVED)) {
                editor.remove(key);
            }
            Map<String, Object> values = (Map<String, Object>) extras.getSerializable(SpProviderUtil.Extras.VALUES);
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                Object v = entry.getValue();
                if (v instanceof String) editor.putString(entry.getKey(), (String) v);
                else if (v instanceof Integer) editor.putInt(entry.getKey(), (Integer) v);
                else if (v instanceof Long) editor.putLong(entry.getKey(), (Long) v);
                else if (v instanceof Float) editor.putFloat(entry.getKey(), (Float) v);
                else if (v instanceof Boolean) editor.putBoolean(entry.getKey(), (Boolean) v);
                else if (v instanceof Set) editor.putStringSet(entry.getKey(), (Set<String>) v);
            }
            editor.commit();
        }
        return result;
    }

    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override public String getType(Uri uri) {
        return null;
    }

    @Override public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
