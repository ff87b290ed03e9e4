/*
 * AdapterBase subclass whose getName decodes a fixed char string at call time, while resolveClass
 * returns null, getHandlers returns an empty map and isEnabled returns true. Each method updates
 * the shared static counters flowState and flowCounter modulo 128, and getName and resolveClass
 * branch on the parity of those sums.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashMap;
import java.util.Map;

public final class AdapterFour extends AdapterBase {

    private static int flowState = 1;
    private static long xorMask = 853517367079008900L;
    private static int flowCounter;

    public AdapterFour(final String str) {
        super(str);
    }

    @Override
    public final String getName() {
        int next = flowCounter + 33;
        flowState = next % 128;
        // The key passed to decodeString depends on the parity of flowCounter + 33 and on the
        // value getGidForName returns.
        String decodeString = decodeString("\ufac1\uf9a7\ufc1f\uf081\uf77c\uebe0\uee4e",
                next % 2 == 0 ? 24084 << android.os.Process.getGidForName("") : 876 - android.os.Process.getGidForName(""))
                .intern();
        int after = flowCounter + 123;
        flowState = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return decodeString;
    }

    @Override
    final Class resolveClass(final String str) {
        int next = flowCounter + 91;
        int state = next % 128;
        flowState = state;
        if (next % 2 == 0) {
            int unused = 9 / 0;
        }
        state += 59;
        flowCounter = state % 128;
        return null;
    }

    @Override
    final Map<String, AdapterBase.Handler> getHandlers() {
        // A new empty map is built on every call, so callers never share it.
        Map<String, AdapterBase.Handler> hashMap = new HashMap<>();
        flowCounter = (flowState + 5) % 128;
        return hashMap;
    }

    @Override
    public final boolean isEnabled() {
        flowState = (flowCounter + 89) % 128;
        return true;
    }

    // XORs each char with its position times the multiplier and with the fixed mask.
    private static String decodeString(String encodedString, int multiplier) {
        char[] toCharArray = encodedString != null ? encodedString.toCharArray() : null;
        // Key and index live in static DecodeState3 fields, so the lock keeps concurrent decodes
        // from overwriting each other.
        synchronized (DecodeState3.lock) {
            DecodeState3.key = multiplier;
            char[] encoded = new char[toCharArray.length];
            DecodeState3.index = 0;
            while (true) {
                int index = DecodeState3.index;
                if (index >= toCharArray.length) {
                    return new String(encoded);
                }
                // Multiplication binds before XOR, and the cast keeps only the low 16 bits; at
                // index 0 the key term is zero, so only the mask applies.
                encoded[index] = (char) (int) (toCharArray[index] ^ DecodeState3.key * index ^ xorMask);
                DecodeState3.index++;
            }
        }
    }
}
