/*
 * Wraps an InfoCallback so that each info event is posted to BackgroundExecutor, and the wrapped
 * callback later receives the same listener, player, what and extra.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

// Runs a script's info callback on the background executor instead of the player's thread;
// chosen when the script does not ask for the callback to run in place.
final class InfoAdapter implements InfoListenerWrapper.InfoCallback {

    private final InfoListenerWrapper.InfoCallback callback;

    InfoAdapter(InfoListenerWrapper.InfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onInfo(final InfoListenerWrapper listener, final MediaPlayer mp, final int what, final int extra) {
        BackgroundExecutor.post(new BaseRunnable() {
            @Override
            public void execute() {
                callback.onInfo(listener, mp, what, extra);
            }
        });
        // Returns false at once, because the wrapped callback's own answer is known only later, on
        // the executor.
        return false;
    }
}
