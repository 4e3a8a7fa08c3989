package com.taltevel.ads.internal.multiprocesspreferences;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * One process's view of a preferences file that SpProvider keeps for all processes: values are
 * read through the provider and cached here; writes go to the provider and are announced to the
 * other processes, which drop their cached values.
 */
public final class SpProviderUtil {
    public static final class Extras {
        public static final String PREF_NAME = "pref_name";
        public static final String KEY = "key";
        static final String VALUES = "values";
        static final String REMOVED = "removed";
        static final String VALUE = "value";
    }

    private final Context context;
    private final String prefName;
    private final Uri uri;
    private final Map<String, Object> cache = new HashMap<>();

    private SpProviderUtil(Context context, String prefName) {
        this.context = context.getApplicationContext();
        this.prefName = prefName;
        this.uri = Uri.parse("content://" + SpProvider.authority(this.context));
    }

    public static SpProviderUtil getInstance(Context context, String prefName) {
        return new SpProviderUtil(context, prefName);
    }

    private Bundle call(String method, Bundle extras) {
        Bundle result = context.getContentResolver().call(uri, method, prefName, extras);
        return result != null ? result : new Bundle();
    }

    public Map<String, ?> getAll() {
        Object all = call(SpProvider.GET_ALL, null).getSerializable(Extras.VALUES);
        return all != null ? (Map<String, ?>) all : new HashMap<String, Object>();
    }

    public boolean contains(String key) {
        return getValue(key) != null;
    }

    public synchronized Object getValue(String key) {
        if (cache.containsKey(key)) {
            return cache.get(key);
        }
        Bundle args = new Bundle();
        args.putString(Extras.KEY, key);
        Object value = call(SpProvider.GET, args).getSerializable(Extras.VALUE);
        if (value != null) {
            cache.put(key, value);
        }
        return value;
    }

    public synchronized void clearCachedValue(String key) {
        cache.remove(key);
    }

    public synchronized void clearCache() {
        cache.clear();
    }

    public synchronized void clear() {
        call(SpProvider.CLEAR, null);
        cache.clear();
        context.sendBroadcast(announce("shared_pref_clear"));
    }

    /** Values that are the editor itself are removals. */
    public synchronized void applyEdits(Map<String, Object> edits, Object removeMarker) {
        HashMap<String, Serializable> values = new HashMap<>();
        ArrayList<String> removed = new ArrayList<>();
        for (Map.Entry<String, Object> edit : edits.entrySet()) {
            if (edit.getValue() == removeMarker || edit.getValue() == null) {
                removed.add(edit.getKey());
                cache.remove(edit.getKey());
            } else {
                Object value = edit.getValue() instanceof Set ? new HashSet<>((Set<?>) edit.getValue()) : edit.getValue();
                values.put(edit.getKey(), (Serializable) value);
                cache.put(edit.getKey(), value);
            }
        }
        Bundle args = new Bundle();
        args.putSerializable(Extras.VALUES, values);
        args.putStringArrayList(Extras.REMOVED, removed);
        call(SpProvider.APPLY, args);
        for (String key : edits.keySet()) {
            context.sendBroadcast(announce("shared_pref_change").putExtra(Extras.KEY, key));
        }
    }

    private Intent announce(String action) {
        return new Intent(action).setPackage(context.getPackageName())
                .putExtra("pid", android.os.Process.myPid()).putExtra(Extras.PREF_NAME, prefName);
    }
}
