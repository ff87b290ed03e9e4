/*
 * Reports the name, the target class (IronSourceAdQuality) and AdQualityAdapter for one SDK,
 * producing both names with decodeString. That decoder XORs a buffer from StringCipher.prepare
 * under StringCipher.lock. Every public method also rewrites the shared static counters rotator
 * and stateSeed.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;
import android.view.ViewConfiguration;

import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

public final class AdQualityProbe extends BaseSdkProvider {
    // Opaque counters updated on every call; they carry no data.
    private static int rotator = 1;
    private static long xorKey = 2857427371983926496L;
    private static int stateSeed;

    @Override
    public final String getSdkName() {
        stateSeed = (rotator + 29) % 128;
        // resolveSizeAndState(0, 0, 0) returns 0, so the delta is 0.
        String parsed = decodeString("", View.resolveSizeAndState(0, 0, 0)).intern();
        int i = stateSeed + 83;
        rotator = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return parsed;
    }

    @Override
    public final Class getTargetClass() {
        stateSeed = (rotator + 81) % 128;
        rotator = (stateSeed + 119) % 128;
        return IronSourceAdQuality.class;
    }

    @Override
    public final AdapterBase createAdapter() {
        AdapterBase it = new AdQualityAdapter(getProbeName());
        rotator = (stateSeed + 125) % 128;
        return it;
    }

    @Override
    public final String getProbeName() {
        rotator = (stateSeed + 7) % 128;
        // getDoubleTapTimeout() is far below 65536, so the shift leaves a delta of 0.
        String parsed = decodeString("", ViewConfiguration.getDoubleTapTimeout() >> 16).intern();
        stateSeed = (rotator + 87) % 128;
        return parsed;
    }

    // The first four chars of the prepared buffer are key material and are not returned.
    private static String decodeString(String input, int delta) {
        char[] chars = (char[]) (input != null ? input.toCharArray() : input);

        // StringCipher.index and offset are static and shared, so the whole pass holds
        // StringCipher.lock.
        synchronized (StringCipher.lock) {
            char[] buffer = StringCipher.prepare(xorKey, chars, delta);
            StringCipher.index = 4;
            while (true) {
                int index = StringCipher.index;
                if (index >= buffer.length) {
                    return new String(buffer, 4, buffer.length - 4);
                }
                StringCipher.offset = index - 4;
                int position = StringCipher.index;
                // Chars 0 to 3 act as a repeating key. For position 5, offset is 1, so the char is
                // XORed with buffer[1] and with xorKey, keeping only the low 16 bits.
                buffer[position] = (char) (int) (buffer[position] ^ buffer[position % 4] ^ StringCipher.offset * xorKey);
                StringCipher.index++;
            }
        }
    }
}
