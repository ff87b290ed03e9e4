/*
 * Queues tasks on one shared daemon thread, so tasks given to execute or post run one at a time in
 * the order they were submitted, and a slow task delays every later one.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

// Runs loads and their callbacks on a background thread, away from the caller's thread.
public final class BackgroundExecutor {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "BackgroundExecutor");
            // A daemon thread does not keep the process alive when only it is left running.
            thread.setDaemon(true);
            return thread;
        }
    });

    private BackgroundExecutor() {
    }

    public static void execute(Runnable task) {
        executor.execute(task);
    }

    /**
     * Same queue as execute; both names reach the one thread.
     */
    public static void post(Runnable task) {
        executor.execute(task);
    }
}
