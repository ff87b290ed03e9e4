/*
 * Takes the place of a MediaPlayer's seek-complete listener and keeps the existing listener
 * through BaseListenerWrapper.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

// An OnSeekCompleteListener that first tells its callback, then calls the listener that the
// player held before.
public final class SeekCompleteListenerWrapper extends BaseListenerWrapper<MediaPlayer.OnSeekCompleteListener> implements MediaPlayer.OnSeekCompleteListener {

    private final SeekCompleteCallback callback;

    public SeekCompleteListenerWrapper(MediaPlayer.OnSeekCompleteListener listener, SeekCompleteCallback callback) {
        super(listener);
        this.callback = callback;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mp) {
        try {
            // Any error from the callback is logged and swallowed, so the app's own listener still
            // runs after it.
            callback.onSeekComplete(this, mp);
        } catch (Throwable e) {
            ErrorLogger.logError(SeekCompleteListenerWrapper.class.getSimpleName(), String.valueOf(callback), e, false);
        }
        // The held listener is null when the player had none.
        if (getListener() != null) {
            getListener().onSeekComplete(mp);
        }
    }

    public interface SeekCompleteCallback {
        void onSeekComplete(SeekCompleteListenerWrapper listener, MediaPlayer mp);
    }
}
