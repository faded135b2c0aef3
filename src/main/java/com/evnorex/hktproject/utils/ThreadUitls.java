/*
 * Runs tasks on a lazily created shared pool of 5 core and 10 maximum threads, with a queue of 5.
 * Once all threads and slots are busy, the default policy rejects a task with
 * RejectedExecutionException.
 */
package com.evnorex.hktproject.utils;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadUitls {
    private static ThreadPoolExecutor executor;

    public static void execute(Runnable runnable) {
        if (executor == null) {
            executor = new ThreadPoolExecutor(5, 10, 200, TimeUnit.MILLISECONDS, new ArrayBlockingQueue<Runnable>(5));
        }
        executor.execute(runnable);
    }
}
