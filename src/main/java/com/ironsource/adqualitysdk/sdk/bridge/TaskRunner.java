/*
 * One static single-thread executor serves both entry points, so tasks run in the order they were
 * submitted and never at the same time.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

// Runs the SDK's tasks one after another on its own background thread.
public final class TaskRunner {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "TaskRunner");
            // As a daemon thread it does not keep the JVM alive while tasks are still waiting.
            thread.setDaemon(true);
            return thread;
        }
    });

    private TaskRunner() {
    }

    public static void submit(BaseRunnable task) {
        executor.execute(task);
    }

    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
