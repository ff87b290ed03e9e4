/*
 * Wraps another CompletionCallback and, on each completion, queues a task on BackgroundExecutor
 * that forwards the same listener and player, so onCompletion returns at once and the wrapped
 * callback runs later on the single background thread.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

// Runs a script's completion callback on the background executor instead of the player's thread;
// chosen when the script does not ask for the callback to run in place.
final class CompletionAdapter implements CompletionListenerWrapper.CompletionCallback {

    private final CompletionListenerWrapper.CompletionCallback callback;

    CompletionAdapter(CompletionListenerWrapper.CompletionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCompletion(final CompletionListenerWrapper listener, final MediaPlayer mp) {
        BackgroundExecutor.post(new BaseRunnable() {
            @Override
            public void execute() {
                callback.onCompletion(listener, mp);
            }
        });
    }
}
