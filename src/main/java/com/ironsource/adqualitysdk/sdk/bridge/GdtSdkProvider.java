/*
 * Describes the SDK whose entry class is GDTAdSdk to the shared provider base. It returns that
 * class, a decoded SDK name and a decoded probe name, and it builds a GdtAdapter seeded with the
 * probe name. Both names come from the private decode routine. That routine copies a slice of the
 * static character table and then applies, in fixed order, an optional bit step, a left rotation,
 * an optional reversal and a subtracted character shift. Each call also rewrites the static
 * flowSeed and flowState counters.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.qq.e.comm.managers.GDTAdSdk;

public final class GdtSdkProvider extends BaseSdkProvider {
    // Control-flow counters, updated on every call.
    private static int flowSeed = 1;
    private static int flowState;
    private static char[] table = {};

    @Override
    public final Class getTargetClass() {
        int i = flowSeed + 31;
        flowState = i % 128;
        if (i % 2 != 0) {
            Class<GDTAdSdk> sdkClass = GDTAdSdk.class;
            throw null;
        }
        return GDTAdSdk.class;
    }

    @Override
    public final String getSdkName() {
        flowState = (flowSeed + 19) % 128;
        String name = decode("", true, new int[]{}).intern();
        int i = flowSeed + 31;
        flowState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return name;
    }

    /**
     * Decodes a string from the character table.
     *
     * @param bits    optional bit pattern applied to the copied characters
     * @param reverse whether the result is reversed
     * @param params  table offset, length, character shift and rotation
     */
    private static String decode(String bits, boolean reverse, int[] params) {
        // Checked exceptions, such as an unsupported encoding from getBytes, leave unchanged
        // through sneakyThrow rather than wrapped.
        try {
            byte[] bitBytes = bits != null ? bits.getBytes("") : null;
            String result;
            synchronized (BitDecodeState.lock) {
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] source = table;
                char[] chars = new char[length];
                // The table must hold at least offset+length chars, or arraycopy throws.
                System.arraycopy(source, offset, chars, 0, length);
                // The bit step doubles each char, adds one when the matching bit byte is 1, and
                // subtracts the previous decoded char; for example, chars 3 and 5 with bits 1 and
                // 0 give 7, then 10-7=3. bitBytes needs at least length entries.
                if (bitBytes != null) {
                    char[] decoded = new char[length];
                    BitDecodeState.index = 0;
                    char previous = '\0';
                    while (BitDecodeState.index < length) {
                        int j = BitDecodeState.index;
                        if (bitBytes[j] == 1) {
                            decoded[j] = (char) ((chars[j] << 1) + 1 - previous);
                        } else {
                            decoded[j] = (char) ((chars[j] << 1) - previous);
                        }
                        previous = decoded[j];
                        BitDecodeState.index = j + 1;
                    }
                    chars = decoded;
                }
                // The rotation moves the first rotation chars to the end: with length 5 and
                // rotation 2, abcde becomes cdeab. rotation must not exceed length.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int tail = length - rotation;
                    System.arraycopy(copy, 0, chars, tail, rotation);
                    System.arraycopy(copy, rotation, chars, 0, tail);
                }
                // Reversal runs after the rotation, so swapping these two steps would change the
                // result.
                if (reverse) {
                    char[] reversed = new char[length];
                    BitDecodeState.index = 0;
                    while (BitDecodeState.index < length) {
                        int j = BitDecodeState.index;
                        reversed[j] = chars[length - j - 1];
                        BitDecodeState.index = j + 1;
                    }
                    chars = reversed;
                }
                // The shift is subtracted from every char last, after the reordering.
                if (shift > 0) {
                    BitDecodeState.index = 0;
                    while (BitDecodeState.index < length) {
                        int j = BitDecodeState.index;
                        chars[j] -= shift;
                        BitDecodeState.index = j + 1;
                    }
                }
                result = new String(chars);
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

    @Override
    public final String getProbeName() {
        flowSeed = (flowState + 27) % 128;
        String version = decode("", false, new int[]{}).intern();
        flowSeed = (flowState + 111) % 128;
        return version;
    }

    @Override
    public final AdapterBase createAdapter() {
        // Every adapter is built from a freshly decoded probe name.
        GdtAdapter adapter = new GdtAdapter(getProbeName());
        flowState = (flowSeed + 55) % 128;
        return adapter;
    }
}
