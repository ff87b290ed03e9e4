/*
 * Reports the name, the target class (DTBAdRequest) and DtbApsBidAdapter for one SDK. Both names
 * come from decodeString, which matches AppLovinProbe's decoder but uses a different xorKey. Each
 * public method also rewrites the shared static counters rotator and position.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.KeyEvent;
import android.view.View;

import com.amazon.device.ads.DTBAdRequest;

public final class DtbProbe extends BaseSdkProvider {
    private static long xorKey = 8495986259557422373L;
    // Opaque counters updated on every call; they carry no data.
    private static int rotator = 1;
    private static int position;

    @Override
    public final String getSdkName() {
        rotator = (position + 115) % 128;
        // getMaxKeyCode() is below 65536, so the shift gives 0 and the seed is 7069.
        String parsed = decodeString("", 7069 - (KeyEvent.getMaxKeyCode() >> 16)).intern();
        position = (rotator + 81) % 128;
        return parsed;
    }

    @Override
    public final Class getTargetClass() {
        int current = position;
        int next = current + 91;
        rotator = next % 128;
        Class<DTBAdRequest> targetClass = DTBAdRequest.class;
        if (next % 2 == 0) {
            throw null;
        }
        current += 41;
        rotator = current % 128;
        if (current % 2 == 0) {
            int unused = 36 / 0;
        }
        return targetClass;
    }

    @Override
    public final AdapterBase createAdapter() {
        // The adapter receives a newly decoded probe name on every call.
        AdapterBase it = new DtbApsBidAdapter(getProbeName());
        int i = rotator + 83;
        position = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return it;
    }

    @Override
    public final String getProbeName() {
        int i = position + 19;
        rotator = i % 128;
        String parsed = (i % 2 == 0
                ? decodeString("", 35729 % View.combineMeasuredStates(0, 0))
                : decodeString("", View.combineMeasuredStates(0, 0) + 35729)).intern();
        rotator = (position + 23) % 128;
        return parsed;
    }

    // XORs each char with its index times the seed and with the key.
    private static String decodeString(String input, int delta) {
        char[] chars = (char[]) (input != null ? input.toCharArray() : input);

        // The loop index and multiplier live in DecodeState3 statics shared with AppLovinProbe,
        // hence the common lock.
        synchronized (DecodeState3.lock) {
            DecodeState3.multiplier = delta;
            char[] decoded = new char[chars.length];

            for (DecodeState3.index = 0; DecodeState3.index < chars.length; ++DecodeState3.index) {
                char value = chars[DecodeState3.index];
                // Each char is XORed with delta times its index and with xorKey, and only the low
                // 16 bits survive the cast to char.
                char decodedValue = (char) (value ^ DecodeState3.multiplier * DecodeState3.index ^ xorKey);
                decoded[DecodeState3.index] = decodedValue;
            }

            return new String(decoded);
        }
    }
}
