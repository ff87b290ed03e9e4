/*
 * Wraps a SeekCompleteCallback so that onSeekComplete returns at once and the wrapped callback
 * runs later on BackgroundExecutor.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

// Runs a script's seek-complete callback on the background executor instead of the player's thread;
// chosen when the script does not ask for the callback to run in place.
final class SeekCompleteAdapter implements SeekCompleteListenerWrapper.SeekCompleteCallback {

    private final SeekCompleteListenerWrapper.SeekCompleteCallback callback;

    SeekCompleteAdapter(SeekCompleteListenerWrapper.SeekCompleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSeekComplete(final SeekCompleteListenerWrapper listener, final MediaPlayer mp) {
        // Errors in the wrapped callback happen on the executor, not inside
        // SeekCompleteListenerWrapper's try block, which only sees the post.
        BackgroundExecutor.post(new BaseRunnable() {
            @Override
            public void execute() {
                callback.onSeekComplete(listener, mp);
            }
        });
    }
}
