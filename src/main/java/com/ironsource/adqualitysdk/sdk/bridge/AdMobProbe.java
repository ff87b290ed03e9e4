/*
 * Reports the name, the target class (MobileAds) and an adapter for one ad SDK, building each name
 * with decodeString over the static table. createAdapter asks isSdkPresent, which returns true
 * when SdkFunctions.isEnabled() does or when a class named by a decoded string loads; it then
 * returns AdMobAdapter.Extended instead of the plain AdMobAdapter. Every public method also
 * rewrites the static counters rotator and stateSeed, which all instances share.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.android.gms.ads.MobileAds;

public final class AdMobProbe extends BaseSdkProvider {
    // Opaque counters updated on every call; they carry no data.
    private static int rotator = 1;
    private static int stateSeed;
    private static int keyOffset = 161;
    /**
     * decodeString takes the byte-input path whenever useByteInput is true; this flag is read only
     * when that one is false.
     */
    private static boolean useCharInput = true;
    private static boolean useByteInput = true;
    /**
     * Lookup source for decodeString: every index it computes must fall inside this array, or the
     * lookup throws and the error reaches the caller through rethrowUnchecked.
     */
    private static char[] table = {};

    @Override
    public final String getSdkName() {
        rotator = (stateSeed + 91) % 128;
        String s = decodeString(null, null, 127 - ExpandableListView.getPackedPositionType(0L),
                "")
                .intern();
        rotator = (stateSeed + 83) % 128;
        return s;
    }

    @Override
    public final Class getTargetClass() {
        int i = rotator + 23;
        stateSeed = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return MobileAds.class;
    }

    @Override
    public final AdapterBase createAdapter() {
        rotator = (stateSeed + 93) % 128;
        // The extended adapter is chosen only when isSdkPresent returns true; both adapters get
        // the same probe name.
        if (isSdkPresent()) {
            return new AdMobAdapter.Extended(getProbeName());
        }
        AdMobAdapter adapter = new AdMobAdapter(getProbeName());
        int i = rotator + 9;
        stateSeed = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return adapter;
    }

    private static boolean isSdkPresent() {
        try {
            if (SdkFunctions.isEnabled()) {
                rotator = (stateSeed + 121) % 128;
                return true;
            }
            // getEdgeSlop() is a small pixel count, so shifting it right by 16 gives 0 and the
            // offset is 127; loading the class is the presence test, and the loaded class is
            // discarded.
            Class.forName(decodeString(null, null, (ViewConfiguration.getEdgeSlop() >> 16) + 127,
                    "")
                    .intern());
        } catch (Throwable unused) {
            // Any Throwable, including one raised inside decodeString, makes the SDK count as
            // absent.
            return false;
        }
        int i = rotator + 113;
        stateSeed = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return true;
    }

    @Override
    public final String getProbeName() {
        int i = stateSeed + 17;
        rotator = i % 128;
        // When i is odd the offset is 127 - (getTouchSlop() >> 8), which stays 127 because the
        // touch slop is below 256.
        return decodeString(null, null,
                i % 2 == 0 ? 16 >>> ViewConfiguration.getTouchSlop() * 63
                : 127 - (ViewConfiguration.getTouchSlop() >> 8), "").intern();
    }

    // Decodes a string by looking up each input element, read back to front, in the table.
    private static String decodeString(String charInput, int[] intInput, int offset, String byteInput) {
        try {
            byte[] bytes = (byte[]) (byteInput != null ? byteInput.getBytes("") : byteInput);
            char[] chars = (char[]) (charInput != null ? charInput.toCharArray() : charInput);
            String result;
            // ArrayDecodeState.index and length are static fields shared by every caller, so the
            // whole loop holds ArrayDecodeState.lock to keep concurrent decodes from overwriting
            // each other's progress.
            synchronized (ArrayDecodeState.lock) {
                char[] source = table;
                int key = AdMobProbe.keyOffset;
                if (useByteInput) {
                    char[] decoded = new char[ArrayDecodeState.length = bytes.length];
                    ArrayDecodeState.index = 0;
                    while (ArrayDecodeState.index < ArrayDecodeState.length) {
                        int position = ArrayDecodeState.index;
                        // Output position k reads input element length-1-k, so the input is
                        // consumed in reverse. For example, with bytes {2, 5}, offset 127 and key
                        // 161, decoded[0] is table[132] - 161 and decoded[1] is table[129] - 161.
                        decoded[position] = (char) (source[bytes[ArrayDecodeState.length - 1 - position] + offset] - key);
                        ArrayDecodeState.index = position + 1;
                    }
                    return new String(decoded);
                }
                if (useCharInput) {
                    char[] decoded = new char[ArrayDecodeState.length = chars.length];
                    ArrayDecodeState.index = 0;
                    while (ArrayDecodeState.index < ArrayDecodeState.length) {
                        int position = ArrayDecodeState.index;
                        // The char and int paths subtract offset from each element instead of
                        // adding it, as the byte path does.
                        decoded[position] = (char) (source[chars[ArrayDecodeState.length - 1 - position] - offset] - key);
                        ArrayDecodeState.index = position + 1;
                    }
                    return new String(decoded);
                }
                char[] decoded = new char[ArrayDecodeState.length = intInput.length];
                ArrayDecodeState.index = 0;
                while (ArrayDecodeState.index < ArrayDecodeState.length) {
                    int position = ArrayDecodeState.index;
                    decoded[position] = (char) (source[intInput[ArrayDecodeState.length - 1 - position] - offset] - key);
                    ArrayDecodeState.index = position + 1;
                }
                result = new String(decoded);
            }
            return result;
        } catch (Throwable thrown) {
            // Checked exceptions such as UnsupportedEncodingException leave unwrapped, so callers
            // see the original exception type.
            throw rethrowUnchecked(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
