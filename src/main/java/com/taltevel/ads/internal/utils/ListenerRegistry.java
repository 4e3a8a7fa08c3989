package com.taltevel.ads.internal.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands objects, such as an ad screen's callback, to a screen that an Intent cannot carry them to.
 */
public final class ListenerRegistry {
    private static final ListenerRegistry instance = new ListenerRegistry();
    private final Map<String, Object> entries = new HashMap<>();

    public static ListenerRegistry getInstance() {
        return instance;
    }

    public synchronized void put(String key, Object value) {
        entries.put(key, value);
    }

    public synchronized Object get(String key) {
        return entries.get(key);
    }

    public synchronized Object remove(String key) {
        return entries.remove(key);
    }
}
