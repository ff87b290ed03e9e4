/*
 * Wraps another PreparedCallback, and on onPrepared posts a BaseRunnable to BackgroundExecutor
 * that forwards the same listener and player. As a result, the wrapped callback runs from the
 * executor's task and not inside the player's call.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

// Runs a script's prepared callback on the background executor instead of the player's thread;
// chosen when the script does not ask for the callback to run in place.
final class PreparedAdapter implements PreparedListenerWrapper.PreparedCallback {

    private final PreparedListenerWrapper.PreparedCallback callback;

    PreparedAdapter(PreparedListenerWrapper.PreparedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPrepared(final PreparedListenerWrapper listener, final MediaPlayer mp) {
        BackgroundExecutor.post(new BaseRunnable() {
            @Override
            public void execute() {
                callback.onPrepared(listener, mp);
            }
        });
    }
}
