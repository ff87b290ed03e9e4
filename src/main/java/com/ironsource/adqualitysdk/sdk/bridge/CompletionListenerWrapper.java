/*
 * Wraps a MediaPlayer.OnCompletionListener so that each completion is first reported to a
 * CompletionCallback and then forwarded to the wrapped listener. A Throwable thrown by the
 * callback is caught and passed to ErrorLogger with a tag and message from the private decode
 * routine. The wrapped listener is then still called.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;
import android.view.ViewConfiguration;

public final class CompletionListenerWrapper extends BaseListenerWrapper<MediaPlayer.OnCompletionListener> implements MediaPlayer.OnCompletionListener {
    // Control-flow counters, updated on every call.
    private static int flowState;
    private static int flowSeed = 1;
    private static long key = -6099036208301577302L;

    /**
     * Decodes a string by XOR-ing each character with its position times {@code step} and the key.
     */
    private static String decode(String encoded, int step) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        // The lock guards the static step and index in DecodeState2, which every decode call
        // rewrites.
        synchronized (DecodeState2.lock) {
            DecodeState2.key = step;
            char[] decoded = new char[chars.length];
            DecodeState2.index = 0;
            while (true) {
                int j = DecodeState2.index;
                if (j >= chars.length) {
                    return new String(decoded);
                }
                // Each char is XORed with step times its position and with the static key, so the
                // same encoded text gives different output for different steps; that is why the
                // two log calls pass different step values.
                decoded[j] = (char) (chars[j] ^ DecodeState2.key * j ^ key);
                DecodeState2.index++;
            }
        }
    }

    public CompletionListenerWrapper(MediaPlayer.OnCompletionListener listener, CompletionCallback callback) {
        super(listener);
        this.callback = callback;
    }

    private CompletionCallback callback;

    @Override
    public final void onCompletion(MediaPlayer mp) {
        int i = flowSeed + 17;
        flowState = i % 128;
        int parity = i % 2;
        try {
            // Both branches pass this wrapper and the player to the callback with the same
            // arguments.
            if (parity != 0) {
                callback.onCompletion(this, mp);
                throw null;
            }
            callback.onCompletion(this, mp);
        } catch (Throwable e) {
            ErrorLogger.logError(
                    decode("", (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 36997).intern(),
                    decode("", 48397 - (ViewConfiguration.getTouchSlop() >> 8)).intern(),
                    e, false);
        }
        // With no wrapped listener, completion is only reported to the callback.
        if (getListener() != null) {
            int next = flowSeed + 51;
            flowState = next % 128;
            if (next % 2 != 0) {
                getListener().onCompletion(mp);
                int trap = 32 / 0;
            } else {
                getListener().onCompletion(mp);
            }
        }
    }

    public interface CompletionCallback {
        void onCompletion(CompletionListenerWrapper listener, MediaPlayer mp);
    }
}
