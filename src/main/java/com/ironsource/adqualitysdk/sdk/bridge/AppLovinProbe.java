/*
 * Reports the name, the target class (AppLovinSdk) and AppLovinAdapter for one SDK, producing both
 * names with decodeString under DecodeState3.lock. Each public method also advances the shared
 * static counters rotator and stateSeed, and some of them branch on the parity of the new value.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.MotionEvent;

import com.applovin.sdk.AppLovinSdk;

public final class AppLovinProbe extends BaseSdkProvider {

    private static long xorKey = -197088441985218007L;
    // Opaque counters updated on every call; they carry no data.
    private static int rotator = 1;
    private static int stateSeed;

    @Override
    public final String getSdkName() {
        int i = rotator + 109;
        stateSeed = i % 128;
        // The parity of i picks which of two seed expressions is passed to decodeString.
        String parsed = (i % 2 != 0
                ? decodeString("", MotionEvent.axisFromString("") + 64090)
                : decodeString("", 64090 - MotionEvent.axisFromString(""))).intern();
        stateSeed = (rotator + 83) % 128;
        return parsed;
    }

    @Override
    public final Class getTargetClass() {
        int i = stateSeed + 11;
        rotator = i % 128;
        Class<AppLovinSdk> targetClass = AppLovinSdk.class;
        if (i % 2 == 0) {
            int unused = 31 / 0;
        }
        return targetClass;
    }

    @Override
    public final AdapterBase createAdapter() {
        // The adapter is built with a freshly decoded probe name, so each call decodes it again.
        AdapterBase it = new AppLovinAdapter(getProbeName());
        rotator = (stateSeed + 57) % 128;
        return it;
    }

    @Override
    public final String getProbeName() {
        int i = stateSeed + 29;
        rotator = i % 128;
        String parsed = decodeString("",
                i % 2 == 0 ? 5585 / TextUtils.getTrimmedLength("") : TextUtils.getTrimmedLength("") + 12689).intern();
        int next = stateSeed + 7;
        rotator = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return parsed;
    }

    // XORs each char with its index times the seed and with the key.
    private static String decodeString(String string, int i) {
        char[] ca = (char[]) (string != null ? string.toCharArray() : string);

        // DtbProbe locks the same DecodeState3.lock, because both classes keep their loop index
        // and multiplier in DecodeState3's shared static fields.
        synchronized (DecodeState3.lock) {
            DecodeState3.multiplier = i;
            char[] cArr = new char[ca.length];

            for (DecodeState3.index = 0; DecodeState3.index < ca.length; DecodeState3.index++) {
                char c = ca[DecodeState3.index];
                // Multiplication binds tighter than XOR, so for index 2 and seed m the char
                // becomes c ^ (2 * m) ^ xorKey, with the long result cut to its low 16 bits.
                char decoded = (char) (c ^ DecodeState3.multiplier * DecodeState3.index ^ xorKey);
                cArr[DecodeState3.index] = decoded;
            }

            return new String(cArr);
        }
    }
}
