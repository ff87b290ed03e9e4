/*
 * onTouch copies the event, queues the wrapped callback with that copy, and returns false without
 * waiting for the callback's answer.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.MotionEvent;
import android.view.View;

// Runs a script's touch callback on the background executor, with a copy of the event, instead
// of the UI thread; chosen when the script does not ask for the callback to run in place.
final class TouchAdapter implements TouchListenerWrapper.TouchListener {

    private final TouchListenerWrapper.TouchListener callback;

    TouchAdapter(TouchListenerWrapper.TouchListener callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(final TouchListenerWrapper listener, final View view, MotionEvent motionEvent) {
        // MotionEvent.obtain makes a copy because the framework may recycle the original after
        // dispatch, before the queued task runs.
        final MotionEvent event = MotionEvent.obtain(motionEvent);
        BackgroundExecutor.post(new BaseRunnable() {
            @Override
            public void execute() {
                callback.onTouch(listener, view, event);
            }
        });
        // The callback's result is dropped, and TouchListenerWrapper ignores this return value as
        // well.
        return false;
    }
}
