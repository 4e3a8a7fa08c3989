/*
 * Hands out one MultiProcessSharedPreferences per preference name through a single shared factory.
 * A repeated lookup for the same name returns the cached object for as long as the weak-keyed map
 * still holds that entry.
 */
package com.taltevel.ads.internal.multiprocesspreferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.WeakHashMap;

public final class MultiProcessPreferencesFactory {

    public static MultiProcessPreferencesFactory getInstance() {
        return INSTANCE;
    }

    private static MultiProcessPreferencesFactory INSTANCE = new MultiProcessPreferencesFactory();
    private MultiProcessPreferencesFactory() {
    }

    /**
     * Keys are held weakly, so an entry can drop out once nothing else references its key string,
     * and the next lookup then builds a fresh instance.
     */
    private static final WeakHashMap<String, SharedPreferences> instances = new WeakHashMap<String, SharedPreferences>();

    /**
     * Synchronized on the factory, so concurrent callers asking for the same name cannot both miss
     * the map and create two instances.
     */
    public final synchronized SharedPreferences getPreferences(Context context, String preferenceName) {
        SharedPreferences instance = instances.get(preferenceName);
        if (null == instance) {
            instance = new MultiProcessSharedPreferences(context, preferenceName);
            instances.put(preferenceName, instance);
        }
        return instance;
    }


}
