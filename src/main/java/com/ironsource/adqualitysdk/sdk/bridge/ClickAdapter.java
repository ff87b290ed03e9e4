/*
 * Wraps another ClickCallback and, on each click, queues a task on BackgroundExecutor that
 * forwards the same listener and view, so onClick returns at once and the wrapped callback runs
 * later on the single background thread.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

// Runs a script's click callback on the background executor instead of the UI thread; chosen
// when the script does not ask for the callback to run in place.
final class ClickAdapter implements ClickListenerWrapper.ClickCallback {

    private final ClickListenerWrapper.ClickCallback callback;

    ClickAdapter(ClickListenerWrapper.ClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(final ClickListenerWrapper listener, final View v) {
        BackgroundExecutor.post(new BaseRunnable() {
            @Override
            public void execute() {
                callback.onClick(listener, v);
            }
        });
    }
}
