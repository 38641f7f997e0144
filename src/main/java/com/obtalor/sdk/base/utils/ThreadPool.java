package com.obtalor.sdk.base.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool {
    // Cached, not fixed: a task may wait on a latch that another pool task releases.
    private static final ExecutorService pool = Executors.newCachedThreadPool();

    /**
     * Shared across the SDK; threads are created as needed, not capped.
     */
    public static ExecutorService getThreadPool() {
        return pool;
    }
}
