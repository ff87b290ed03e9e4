/*
 * initialize queues one background task that sets the ready flag and then calls every listener
 * registered so far. The flag and the snapshot of listeners are taken together under the list's
 * lock, so a listener is either in the snapshot or added after the flag is set.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

// The loader's state: it gets ready in the background once started, and tells the loads that wait for it.
public final class LoaderCore {
    private final List<LoadListener> listeners = new ArrayList<>();
    /**
     * The flag is volatile, so isReady sees the background task's write without taking the lock.
     */
    private volatile boolean ready;

    public LoaderCore(Context context) {
    }

    public void initialize() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                List<LoadListener> waiting;
                synchronized (listeners) {
                    ready = true;
                    // Listeners are called on a copy outside the lock, so one that adds or removes
                    // listeners cannot deadlock or disturb the loop; a listener added after this
                    // point is never called, so callers must check isReady.
                    waiting = new ArrayList<>(listeners);
                }
                for (LoadListener listener : waiting) {
                    listener.onReady();
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void addListener(LoadListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void removeListener(LoadListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }
}
