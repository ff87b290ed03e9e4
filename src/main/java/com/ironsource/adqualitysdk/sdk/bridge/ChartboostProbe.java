/*
 * Probe for the Chartboost SDK: its target class is Chartboost, and createAdapter builds a
 * ChartboostAdapter named by getProbeName. Both names come from decodeWithOffset, which holds
 * StringCipher.lock while StringCipher.prepare turns the text, cipherKey and an offset into a
 * buffer whose first four chars serve as a header.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.widget.ExpandableListView;

import com.chartboost.sdk.Chartboost;

public final class ChartboostProbe extends BaseSdkProvider {
    // Counters that only drive the control-flow obfuscation.
    private static int flowCounter;
    private static long cipherKey = -9011043738333321718L;
    private static int flowIndex = 1;

    @Override
    public final String getSdkName() {
        flowIndex = (flowCounter + 35) % 128;
        // The packed position is reduced to its sign, giving -1, 0 or 1 as the offset.
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        String label = decodeWithOffset("",
                packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1).intern();
        flowCounter = (flowIndex + 69) % 128;
        return label;
    }

    @Override
    public final Class getTargetClass() {
        int current = flowCounter;
        int next = current + 9;
        flowIndex = next % 128;
        Class<Chartboost> chartboostClass;
        if (next % 2 == 0) {
            chartboostClass = Chartboost.class;
            int unused = 17 / 0;
        } else {
            chartboostClass = Chartboost.class;
        }
        current += 101;
        flowIndex = current % 128;
        if (current % 2 == 0) {
            throw null;
        }
        return chartboostClass;
    }

    @Override
    public final AdapterBase createAdapter() {
        // The adapter's name, and so its key in the registry, is the probe name.
        ChartboostAdapter adapter = new ChartboostAdapter(getProbeName());
        flowCounter = (flowIndex + 67) % 128;
        return adapter;
    }

    @Override
    public final String getProbeName() {
        int next = flowIndex + 3;
        flowCounter = next % 128;
        return decodeWithOffset("",
                TextUtils.getOffsetBefore("", 0)).intern();
    }

    // XORs each character after the 4-char header with the header and the key.
    private static String decodeWithOffset(String text, int offset) {
        char[] temp = text != null ? text.toCharArray() : null;
        synchronized (StringCipher.lock) {
            char[] temp4 = StringCipher.prepare(cipherKey, temp, offset);
            // Decoding starts past the four-char header; the header chars are read as key
            // material, and the returned string leaves them out.
            StringCipher.index = 4;
            while (true) {
                int current = StringCipher.index;
                if (current >= temp4.length) {
                    return new String(temp4, 4, temp4.length - 4);
                }
                StringCipher.position = current - 4;
                int idx = StringCipher.index;
                // Each char is XORed with header char idx % 4 and with its distance past the
                // header times cipherKey, cut to 16 bits; e.g. idx 5 uses header char 1 and
                // position 1.
                temp4[idx] = (char) (int) (temp4[idx] ^ temp4[idx % 4] ^ StringCipher.position * cipherKey);
                StringCipher.index++;
            }
        }
    }
}
