/*
 * Wraps a View.OnClickListener so that each click is first reported to a ClickCallback and then
 * passed on to the wrapped listener, which the base wrapper holds. The callback runs inside a try
 * block. Any Throwable it raises is sent to ErrorLogger with a decoded tag and message instead of
 * propagating out of the click, and the wrapped listener still receives the click afterwards.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

public final class ClickListenerWrapper extends BaseListenerWrapper<View.OnClickListener> implements View.OnClickListener {
    // Control-flow counters, updated on every call.
    private static int flowSeed = 1;
    private static int flowState;
    private static char[] table = {};
    private static long key = -7214749650573610505L;

    /**
     * Decodes a string by XOR-ing a slice of the character table.
     *
     * @param seed   character mixed into every position
     * @param length number of characters
     * @param offset start position in the table
     */
    private static String decode(char seed, int length, int offset) {
        // DecodeState.index is shared static state, so the lock keeps concurrent decodes from
        // overwriting each other's position.
        synchronized (DecodeState.lock) {
            char[] result = new char[length];
            DecodeState.index = 0;
            while (true) {
                int j = DecodeState.index;
                if (j >= length) {
                    return new String(result);
                }
                // Each output char XORs the table char at offset+j with the position times the key
                // and with the seed; at j=0 the position term is zero, leaving table[offset]^seed.
                result[j] = (char) (table[offset + j] ^ j * key ^ seed);
                DecodeState.index = j + 1;
            }
        }
    }

    public ClickListenerWrapper(View.OnClickListener listener, ClickCallback callback) {
        super(listener);
        this.callback = callback;
    }

    public interface ClickCallback {
        void onClick(ClickListenerWrapper listener, View v);
    }

    private ClickCallback callback;

    @Override
    public final void onClick(View v) {
        flowState = (flowSeed + 107) % 128;
        try {
            // The callback receives this wrapper along with the view, so it can reach the wrapped
            // listener through it.
            callback.onClick(this, v);
            flowSeed = (flowState + 39) % 128;
        } catch (Throwable e) {
            String tag = decode((char) ((ViewConfiguration.getTapTimeout() >> 16) + 63352),
                    24 - (ViewConfiguration.getPressedStateDuration() >> 16),
                    ViewConfiguration.getMaximumFlingVelocity() >> 16).intern();
            long uptimeMillis = SystemClock.uptimeMillis();
            ErrorLogger.logError(tag,
                    decode((char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 29366),
                            (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 28,
                            TextUtils.indexOf("", '0') + 25).intern(),
                    e, false);
        }
        // A null wrapped listener is allowed; the click is then only reported to the callback.
        if (getListener() != null) {
            getListener().onClick(v);
        }
    }

}
