package com.taltevel.ads.internal.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's background threads: loads, policy fetches and requests run here, off the main thread.
 */
public final class TaskExecutor {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    private TaskExecutor() {
    }

    public static ExecutorService getExecutor() {
        return executor;
    }

    public static ExecutorService getInstance() {
        return executor;
    }
}
