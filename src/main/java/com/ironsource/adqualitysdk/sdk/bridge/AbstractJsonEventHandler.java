/*
 * Enriches JSON event records and forwards them to a pluggable handler. Every write callback first
 * passes the incoming JSONObject through attachMetadata, which adds an identifier from the
 * subclass's buildKey and a client-info entry when either is absent. It then logs the enriched
 * object through ErrorReporter under the runtime class name plus a per-callback label, and hands
 * the same object to the configured delegate. If no delegate is set, a no-op handler receives it.
 * The static counters stateSeed and stateIndex are rewritten on almost every call and are shared
 * by all instances.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply only buildKey. Every callback except writeStart and writeEnd is final, so
 * metadata attachment and logging happen before any delegate sees an event.
 */
public abstract class AbstractJsonEventHandler<K, T> implements JsonEventHandler<K, T> {

    /**
     * Set through setDelegate. It stays null until then, and getDelegate substitutes
     * fallbackDelegate while it is null.
     */
    private JsonEventHandler<K, T> delegate;

    /**
     * Empty implementation of all eight callbacks. Forwarding therefore never needs a null check,
     * and events are simply dropped when no real delegate exists.
     */
    private JsonEventHandler<K, T> fallbackDelegate = new JsonEventHandler<K, T>() {
        @Override
        public void writeStart(JSONObject root, K identifier, T metaData) {
        }

        @Override
        public void writeEnd(JSONObject root, K identifier, T metaData) {
        }

        @Override
        public void writeError(JSONObject root, K identifier, Object error, T metaData) {
        }

        @Override
        public void writeData(JSONObject root, K identifier, Object input, T metaData) {
        }

        @Override
        public void writeSkip(JSONObject root, K identifier, T metaData) {
        }

        @Override
        public void writeRetry(JSONObject root, K identifier, T metaData) {
        }

        @Override
        public void writeResult(JSONObject root, K identifier, Object result, T metaData) {
        }

        @Override
        public void writeFlush(JSONObject root, K identifier, T metaData) {
        }
    };

    /**
     * Passing null restores the no-op fallback, because getDelegate checks for null on every call
     * rather than once at set time.
     */
    public final void setDelegate(JsonEventHandler<K, T> delegate) {
        int index = stateIndex;
        this.delegate = delegate;
        int flow = index + 95;
        stateSeed = flow % 128;
        if (flow % 2 != 0) {
            int trap = 48 / 0;
        }
    }

    /**
     * Resolves the forwarding target on each call, returning the assigned delegate if present and
     * otherwise the no-op fallback. A delegate changed between events takes effect on the next
     * event.
     */
    private JsonEventHandler<K, T> getDelegate() {
        int seed = stateSeed;
        int flow = seed + 115;
        stateIndex = flow % 128;
        if (flow % 2 == 0) {
            throw null;
        }
        JsonEventHandler<K, T> current = delegate;
        if (current != null) {
            seed += 107;
            stateIndex = seed % 128;
            if (seed % 2 == 0) {
                throw null;
            }
            return current;
        }
        JsonEventHandler<K, T> fallback = fallbackDelegate;
        seed += 5;
        stateIndex = seed % 128;
        return fallback;
    }

    @Override
    public void writeStart(JSONObject root, K identifier, T metaData) {
        int flow = stateIndex + 5;
        stateSeed = flow % 128;
        JSONObject json;
        String type;
        if (flow % 2 != 0) {
            json = attachMetadata(root, metaData);
            float length = PointF.length(1.0F, 1.0F);
            type = decodeString(39 / (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), null, null, "");
        } else {
            // attachMetadata runs before logEntry, so the logged JSON already holds the identifier
            // and client info. The delegate gets that same mutated object, not a copy.
            json = attachMetadata(root, metaData);
            float length = PointF.length(0.0F, 0.0F);
            // PointF.length(0, 0) is 0, so the sign expression yields 0 and the label index is 0 +
            // 127 = 127.
            type = decodeString((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 127, null, null, "");
        }
        logEntry(type.intern(), json);
        getDelegate().writeStart(json, identifier, metaData);
        stateSeed = (stateIndex + 61) % 128;
    }

    @Override
    public void writeEnd(JSONObject root, K identifier, T metaData) {
        int flow = stateIndex + 87;
        stateSeed = flow % 128;
        JSONObject json;
        int index;
        if (flow % 2 != 0) {
            json = attachMetadata(root, metaData);
            index = 90 % KeyEvent.normalizeMetaState(0);
        } else {
            json = attachMetadata(root, metaData);
            // KeyEvent.normalizeMetaState(0) is 0, so the index here is 127.
            index = KeyEvent.normalizeMetaState(0) + 127;
        }
        logEntry(decodeString(index, null, null, "").intern(), json);
        getDelegate().writeEnd(json, identifier, metaData);
    }

    @Override
    public final void writeError(JSONObject root, K identifier, Object error, T metaData) {
        stateSeed = (stateIndex + 41) % 128;
        JSONObject json = attachMetadata(root, metaData);
        // Thread priorities run from -20 to 19, so adding 20 gives 0 to 39, and shifting right by
        // 6 gives 0. The index is 127 - 0 = 127.
        logEntry(decodeString(127 - (android.os.Process.getThreadPriority(0) + 20 >> 6), null, null, "").intern(), json);
        getDelegate().writeError(json, identifier, error, metaData);
        stateSeed = (stateIndex + 115) % 128;
    }

    @Override
    public final void writeData(JSONObject root, K identifier, Object input, T metaData) {
        int flow = stateSeed + 105;
        stateIndex = flow % 128;
        JSONObject json;
        String type;
        if (flow % 2 == 0) {
            json = attachMetadata(root, metaData);
            type = decipherBlocks(new int[]{}, ExpandableListView.getPackedPositionType(1L) * 2);
        } else {
            json = attachMetadata(root, metaData);
            // A packed position of 0 has packed type 0 (group), so the requested length is 0 + 19
            // = 19 characters.
            type = decipherBlocks(new int[]{}, ExpandableListView.getPackedPositionType(0L) + 19);
        }
        logEntry(type.intern(), json);
        getDelegate().writeData(json, identifier, input, metaData);
    }

    @Override
    public final void writeSkip(JSONObject root, K identifier, T metaData) {
        stateIndex = (stateSeed + 9) % 128;
        JSONObject json = attachMetadata(root, metaData);
        // Shifting the double-tap timeout right by 16 yields 0 for any timeout below 65536 ms,
        // which leaves the index at 127.
        logEntry(decodeString(127 - (ViewConfiguration.getDoubleTapTimeout() >> 16), null, null, "").intern(), json);
        getDelegate().writeSkip(json, identifier, metaData);
        int flow = stateIndex + 57;
        stateSeed = flow % 128;
        if (flow % 2 != 0) {
            throw null;
        }
    }

    @Override
    public final void writeRetry(JSONObject root, K identifier, T metaData) {
        stateSeed = (stateIndex + 121) % 128;
        JSONObject json = attachMetadata(root, metaData);
        // As in writeSkip, the edge slop shifted right by 16 is 0 for any value below 65536,
        // giving index 127.
        logEntry(decodeString(127 - (ViewConfiguration.getEdgeSlop() >> 16), null, null, "").intern(), json);
        getDelegate().writeRetry(json, identifier, metaData);
        int flow = stateIndex + 9;
        stateSeed = flow % 128;
        if (flow % 2 != 0) {
            int trap = 70 / 0;
        }
    }

    @Override
    public final void writeResult(JSONObject root, K identifier, Object result, T metaData) {
        int flow = stateIndex + 27;
        stateSeed = flow % 128;
        JSONObject json;
        int index;
        if (flow % 2 != 0) {
            json = attachMetadata(root, metaData);
            index = 61 << Color.green(1);
        } else {
            json = attachMetadata(root, metaData);
            // Color.green(0) extracts bits 8 to 15 of 0, which is 0, so the index is 127.
            index = 127 - Color.green(0);
        }
        logEntry(decodeString(index, null, null, "").intern(), json);
        getDelegate().writeResult(json, identifier, result, metaData);
    }

    @Override
    public final void writeFlush(JSONObject root, K identifier, T metaData) {
        int flow = stateSeed + 77;
        stateIndex = flow % 128;
        JSONObject json;
        int index;
        if (flow % 2 == 0) {
            json = attachMetadata(root, metaData);
            index = 89 >> (ViewConfiguration.getLongPressTimeout() << 41);
        } else {
            json = attachMetadata(root, metaData);
            // The long-press timeout shifted right by 16 is 0 for timeouts under 65536 ms, so the
            // index is 127.
            index = (ViewConfiguration.getLongPressTimeout() >> 16) + 127;
        }
        logEntry(decodeString(index, null, null, "").intern(), json);
        getDelegate().writeFlush(json, identifier, metaData);
    }

    /**
     * Reports one event to ErrorReporter with three parts: a decoded tag, a message built from
     * getClass().getName(), a separator and the event label, and the JSON itself. Because
     * getClass() is used, the message names the concrete subclass, not this abstract class.
     */
    private void logEntry(String type, JSONObject json) {
        float complexToFloat = TypedValue.complexToFloat(0);
        // TypedValue.complexToFloat(0) is 0.0, so the tag index is 127. TextUtils.indexOf on an
        // empty range returns -1, so the separator length is -1 + 4 = 3.
        ErrorReporter.log(decodeString((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 127, null, null, "").intern(), getClass().getName() + decipherBlocks(new int[]{}, (TextUtils.indexOf("", '0', 0, 0) + 4)).intern() + type, json);
        int flow = stateSeed + 115;
        stateIndex = flow % 128;
        if (flow % 2 == 0) {
            throw null;
        }
    }

    /**
     * Mutates the given object in place and returns that same reference. Existing identifier or
     * client-info entries are kept, so a caller that pre-fills them overrides buildKey and
     * ClientInfo.get.
     */
    private JSONObject attachMetadata(JSONObject json, T metaData) {
        int flow = stateIndex + 23;
        stateSeed = flow % 128;
        try {
            if (flow % 2 != 0) {
                json.has(JsonKeys.IDENTIFIER);
                throw null;
            }
            if (!json.has(JsonKeys.IDENTIFIER)) {
                int putFlow = stateIndex + 71;
                stateSeed = putFlow % 128;
                // buildKey is called only when the identifier key is missing, so a subclass's key
                // logic does not run for records that already carry one.
                json.put(JsonKeys.IDENTIFIER, buildKey(metaData));
                if (putFlow % 2 != 0) {
                    throw null;
                }
            }
            if (!json.has(JsonKeys.CLIENT_INFO)) {
                stateSeed = (stateIndex + 49) % 128;
                json.put(JsonKeys.CLIENT_INFO, ClientInfo.get());
            }
        } catch (JSONException e) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // After boot, elapsedRealtime is positive, so the first index is 1 + 126 = 127.
            // Color.argb(0, 0, 0, 0) is 0, so the second index is also 127.
            ErrorReporter.logError(decodeString((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 126, null, null, "").intern(), decodeString(Color.argb(0, 0, 0, 0) + 127, null, null, "").intern(), e);
        }
        return json;
    }

    /**
     * Builds the value stored under the identifier key.
     */
    protected abstract String buildKey(T metaData);

    /**
     * Builds a string by walking a source sequence back to front. It offsets each element by
     * index0, looks the result up in charTable, and subtracts charOffset. useByteKey picks the key
     * bytes and is checked first, useCharKey picks text characters, and otherwise the int array is
     * used. Any exception, checked or not, escapes unchanged through rethrow.
     */
    private static String decodeString(int index0, String text, int[] input, String key) {
        try {
            byte[] keyBytes = key != null ? key.getBytes("") : null;
            char[] textChars = text != null ? text.toCharArray() : null;
            // DecodeState.index and DecodeState.length are static and shared, so the lock keeps
            // concurrent decodes from overwriting each other's loop position.
            synchronized (DecodeState.lock) {
                char[] map = charTable;
                int base = charOffset;
                if (useByteKey) {
                    char[] out = new char[DecodeState.length = keyBytes.length];
                    DecodeState.index = 0;
                    while (DecodeState.index < DecodeState.length) {
                        int position = DecodeState.index;
                        // Reading index length - 1 - position reverses the order: output character
                        // 0 comes from the last source element.
                        out[position] = (char) (map[keyBytes[DecodeState.length - 1 - position] + index0] - base);
                        DecodeState.index = position + 1;
                    }
                    return new String(out);
                }
                if (useCharKey) {
                    char[] out = new char[DecodeState.length = textChars.length];
                    DecodeState.index = 0;
                    while (DecodeState.index < DecodeState.length) {
                        int position = DecodeState.index;
                        out[position] = (char) (map[textChars[DecodeState.length - 1 - position] - index0] - base);
                        DecodeState.index = position + 1;
                    }
                    return new String(out);
                }
                char[] out = new char[DecodeState.length = input.length];
                DecodeState.index = 0;
                while (DecodeState.index < DecodeState.length) {
                    int position = DecodeState.index;
                    out[position] = (char) (map[input[DecodeState.length - 1 - position] - index0] - base);
                    DecodeState.index = position + 1;
                }
                return new String(out);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Runs a sixteen-round Feistel network over pairs of ints and returns the first length
     * characters. Each int holds two 16-bit chars, so every pair of ints becomes four output
     * chars. raw must have even length, and length may not exceed twice raw.length, or the String
     * constructor throws.
     */
    private static String decipherBlocks(int[] raw, int length) {
        synchronized (BlockCipherState.lock) {
            int blockSize = 4;
            char[] clear = new char[blockSize];
            // Works on a clone, so the static roundKeys array itself is never passed to
            // transformKeys.
            int[] key = (int[]) roundKeys.clone();
            char[] out = new char[(raw.length << 1)];
            for (BlockCipherState.blockIndex = 0; BlockCipherState.blockIndex < raw.length; ) {
                int position = BlockCipherState.blockIndex;
                clear[0] = (char) (raw[position] >> 16);
                clear[1] = (char) raw[position];
                clear[2] = (char) (raw[position + 1] >> 16);
                clear[3] = (char) raw[position + 1];
                BlockCipherState.left = (clear[0] << 16) + clear[1];
                BlockCipherState.right = (clear[2] << 16) + clear[3];
                BlockCipherState.transformKeys(key);
                for (int i = 0; i < 16; i++) {
                    // Each round XORs left with round key i, feeds it through feistel, XORs the
                    // result into right, then swaps the halves. Sixteen rounds consume key[0]
                    // through key[15].
                    BlockCipherState.right = BlockCipherState.feistel(BlockCipherState.left ^= key[i]) ^ BlockCipherState.right;
                    int swap = BlockCipherState.left;
                    BlockCipherState.left = BlockCipherState.right;
                    BlockCipherState.right = swap;
                }
                // Undo the last round's swap before the output whitening.
                int swap = BlockCipherState.left;
                BlockCipherState.left = BlockCipherState.right;
                BlockCipherState.right = swap;
                // Output whitening uses the two remaining keys: key[16] goes into right and
                // key[17] into left, after the halves are restored.
                BlockCipherState.right = swap ^ key[16];
                BlockCipherState.left ^= key[17];
                clear[0] = (char) (BlockCipherState.left >>> 16);
                clear[1] = (char) BlockCipherState.left;
                clear[2] = (char) (BlockCipherState.right >>> 16);
                clear[3] = (char) BlockCipherState.right;
                BlockCipherState.transformKeys(key);
                int outIndex = BlockCipherState.blockIndex;
                out[outIndex << 1] = clear[0];
                out[(outIndex << 1) + 1] = clear[1];
                out[(outIndex << 1) + 2] = clear[2];
                out[(outIndex << 1) + 3] = clear[3];
                // blockIndex advances by 2 because each block consumes two ints, while the output
                // offset outIndex << 1 advances by four chars per block.
                BlockCipherState.blockIndex = outIndex + 2;
            }
            return new String(out, 0, length);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

    // Counters driving the branch checks above.
    private static int stateSeed;
    /**
     * Subtracted from every table lookup in decodeString.
     */
    private static int charOffset = 48;
    private static char[] charTable = new char[]{};
    private static int[] roundKeys = new int[]{};
    /**
     * useByteKey is tested before useCharKey, so with both true the byte-key path is always taken.
     */
    private static boolean useCharKey = true, useByteKey = true;
    /**
     * stateSeed and stateIndex are always reduced modulo 128 after each update, so both stay
     * between 0 and 127.
     */
    private static int stateIndex = 1;
}
