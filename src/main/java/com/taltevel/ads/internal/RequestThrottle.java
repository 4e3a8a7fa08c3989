package com.taltevel.ads.internal;

import android.os.SystemClock;
import android.util.SparseLongArray;

/**
 * Tells when a page's ads are asked for again while its last request still runs or ended less than
 * a second ago; such a request may be answered from the cache.
 */
public final class RequestThrottle {
    private static final long MIN_GAP_MS = 1000;
    private static final SparseLongArray started = new SparseLongArray();
    private static final SparseLongArray released = new SparseLongArray();

    private RequestThrottle() {
    }

    public static synchronized boolean isFrequent(int pageId) {
        long now = SystemClock.elapsedRealtime();
        long start = started.get(pageId, -1);
        long end = released.get(pageId, -1);
        started.put(pageId, now);
        return start >= 0 && (end < start || now - end < MIN_GAP_MS);
    }

    public static synchronized void release(int pageId) {
        released.put(pageId, SystemClock.elapsedRealtime());
    }
}
