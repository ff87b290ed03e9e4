package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.ViewConfiguration;

import java.util.HashMap;
import java.util.Map;

public final class AdapterThree extends AdapterBase {

    private static int flowCounter;
    private static char charMask = '\u6e2b';
    private static int intMask;
    private static long longMask;
    private static int flowState = 1;

    public AdapterThree(final String str) {
        super(str);
    }

    @Override
    public final String getName() {
        int next = flowState + 85;
        flowCounter = next % 128;
        char seedMask;
        int seedShift;
        if (next % 2 != 0) {
            seedMask = (char) Color.argb(0, 1, 1, 0);
            seedShift = 1616096810 >>> (ViewConfiguration.getWindowTouchSlop() >> 7);
        } else {
            seedMask = (char) Color.argb(0, 0, 0, 0);
            seedShift = 1616096810 - (ViewConfiguration.getWindowTouchSlop() >> 8);
        }
        return decodeWithKey("\u0000\u0000\u0000\u0000", seedMask, "\u108a\u4c29\u7d87\ucefe\ud3b5\u8b6f\ueda2", seedShift, "\u2a54\u53ae\ubf60\ua13f").intern();
    }

    @Override
    final Class resolveClass(final String str) {
        flowState = ((flowCounter = (flowState + 19) % 128) + 103) % 128;
        return null;
    }

    @Override
    final Map<String, AdapterBase.Handler> getHandlers() {
        Map<String, AdapterBase.Handler> hashMap = new HashMap<>();
        int next = flowState + 9;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            int unused = 98 / 0;
        }
        return hashMap;
    }

    @Override
    public final boolean isEnabled() {
        int current = flowCounter;
        flowState = (current + 3) % 128;
        flowState = (current + 71) % 128;
        return true;
    }

    // Generates a keystream from a multiply-with-carry generator and XORs it over the data.
    private static String decodeWithKey(String seed, char seedMask, String encoded, int seedShift, String key) {
        char[] keyChars = (char[]) (key != null ? key.toCharArray() : key);
        char[] data = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        char[] seedChars = (char[]) (seed != null ? seed.toCharArray() : seed);
        synchronized (CipherState.lock) {
            char[] multipliers = keyChars.clone();
            char[] carries = seedChars.clone();
            multipliers[0] = (char) (seedMask ^ multipliers[0]);
            carries[2] += (char) seedShift;
            int length = data.length;
            char[] out = new char[length];
            CipherState.index = 0;
            while (true) {
                int index = CipherState.index;
                if (index >= length) {
                    return new String(out);
                }
                int carryIndex = (index + 2) % 4;
                int nextIndex = (index + 3) % 4;
                int product = multipliers[index % 4] * 32718;
                char carry = carries[carryIndex];
                char value = (char) ((product + carry) % 65535);
                CipherState.value = value;
                carries[nextIndex] = (char) ((multipliers[nextIndex] * 32718 + carry) / 65535);
                multipliers[nextIndex] = value;
                int position = CipherState.index;
                out[position] = (char) (int) (value ^ data[position] ^ longMask ^ intMask ^ charMask);
                CipherState.index = position + 1;
            }
        }
    }
}
