/*
 * Wraps a MediaPlayer.OnPreparedListener so that each prepared event goes first to a
 * PreparedCallback and then to the wrapped listener, if one is set. Failures in the callback are
 * caught and sent to ErrorLogger. The log strings come from a table-lookup decoder. It reads an
 * index sequence back to front, adjusts each index by an offset, picks the char at that position
 * in the static table, and subtracts the static charShift. Static flags decide whether the indices
 * come from bytes, chars or ints, and bytes are checked first.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;

public final class PreparedListenerWrapper extends BaseListenerWrapper<MediaPlayer.OnPreparedListener> implements MediaPlayer.OnPreparedListener {
    // Control-flow counters, updated on every call.
    private static int flowSeed = 1;
    private static int flowState;
    /**
     * decodeFromBytes takes priority over decodeFromChars; the int source is used only when both
     * flags are false.
     */
    private static boolean decodeFromChars = true;
    /**
     * charShift is subtracted from every char looked up in the table.
     */
    private static int charShift = 220;
    private static boolean decodeFromBytes = true;
    private static char[] table = {};

    /**
     * Decodes a string by looking up the reversed indices in the character table.
     * The indices come from {@code byteSource}, {@code charSource} or {@code intSource},
     * depending on the static flags.
     */
    private static String decode(String charSource, int[] intSource, int offset, String byteSource) {
        // Checked exceptions from getBytes or the lookups are rethrown unchanged through
        // sneakyThrow.
        try {
            byte[] bytes = byteSource != null ? byteSource.getBytes("") : null;
            char[] chars = charSource != null ? charSource.toCharArray() : null;
            String result;
            synchronized (TableDecodeState.lock) {
                char[] source = table;
                int shift = charShift;
                if (decodeFromBytes) {
                    // Byte indices have offset added, while char and int indices have it
                    // subtracted, so the same offset selects different table positions depending
                    // on the source.
                    char[] decoded = new char[TableDecodeState.length = bytes.length];
                    TableDecodeState.index = 0;
                    while (TableDecodeState.index < TableDecodeState.length) {
                        int j = TableDecodeState.index;
                        // Reading runs back to front: with bytes {2,5}, offset 1 and shift 0, the
                        // result is table[6] followed by table[3].
                        decoded[j] = (char) (source[bytes[TableDecodeState.length - 1 - j] + offset] - shift);
                        TableDecodeState.index = j + 1;
                    }
                    return new String(decoded);
                }
                if (decodeFromChars) {
                    char[] decoded = new char[TableDecodeState.length = chars.length];
                    TableDecodeState.index = 0;
                    while (TableDecodeState.index < TableDecodeState.length) {
                        int j = TableDecodeState.index;
                        decoded[j] = (char) (source[chars[TableDecodeState.length - 1 - j] - offset] - shift);
                        TableDecodeState.index = j + 1;
                    }
                    return new String(decoded);
                }
                // The int path needs a non-null intSource; it is reached only when both flags are
                // false.
                char[] decoded = new char[TableDecodeState.length = intSource.length];
                TableDecodeState.index = 0;
                while (TableDecodeState.index < TableDecodeState.length) {
                    int j = TableDecodeState.index;
                    decoded[j] = (char) (source[intSource[TableDecodeState.length - 1 - j] - offset] - shift);
                    TableDecodeState.index = j + 1;
                }
                result = new String(decoded);
            }
            return result;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public PreparedListenerWrapper(MediaPlayer.OnPreparedListener listener, PreparedCallback callback) {
        super(listener);
        this.callback = callback;
    }

    private PreparedCallback callback;

    @Override
    public final void onPrepared(MediaPlayer mp) {
        try {
            // The callback receives this wrapper and the player before the wrapped listener sees
            // the event.
            callback.onPrepared(this, mp);
        } catch (Throwable e) {
            ErrorLogger.logError(
                    decode(null, null, Color.argb(0, 0, 0, 0) + 127, "").intern(),
                    decode(null, null, TextUtils.indexOf("", '0', 0) + 128, "").intern(),
                    e, false);
        }
        // With no wrapped listener, the prepared event is only reported to the callback.
        if (getListener() != null) {
            int i = flowState + 79;
            flowSeed = i % 128;
            if (i % 2 == 0) {
                getListener().onPrepared(mp);
                throw null;
            }
            getListener().onPrepared(mp);
            flowState = (flowSeed + 103) % 128;
        }
    }

    public interface PreparedCallback {
        void onPrepared(PreparedListenerWrapper listener, MediaPlayer mp);
    }
}
