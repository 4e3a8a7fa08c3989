/*
 * Wraps a ReentrantLock and records the elapsed time of the latest acquire and release, so acquire
 * can report whether the lock was released after the caller began waiting.
 */
package com.taltevel.ads.internal;

import android.os.SystemClock;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 记录加锁与解锁时间的Lock.
 */

public final class TimedLock {

    private long lastLockTime;
    private long lastUnlockTime;
    private Lock lock = new ReentrantLock();

    // 返回等待期间锁是否被其他持有者释放过
    public final boolean acquire() {
        long lockTime = SystemClock.elapsedRealtime();
        lock.lock();
        lastLockTime = lockTime;
        // True when a release came after this request; a release in the same millisecond as the
        // request does not count.
        return lockTime < lastUnlockTime;
    }

    public final void release() {
        lastUnlockTime = SystemClock.elapsedRealtime();
        lock.unlock();
    }

}
