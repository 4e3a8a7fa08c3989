package com.taltevel.ads.internal;

import android.util.SparseArray;

/**
 * One request per page at a time: a request that had to wait while another one for the same page
 * ran is frequent, and may be answered with the ads that the other one cached.
 */
public final class RequestThrottle {
    private static final SparseArray<TimedLock> locks = new SparseArray<>();

    private RequestThrottle() {
    }

    private static synchronized TimedLock lock(int pageId) {
        TimedLock lock = locks.get(pageId);
        if (lock == null) {
            lock = new TimedLock();
            locks.put(pageId, lock);
        }
        return lock;
    }

    public static boolean isFrequent(int pageId) {
        return lock(pageId).acquire();
    }

    public static void release(int pageId) {
        lock(pageId).release();
    }
}
