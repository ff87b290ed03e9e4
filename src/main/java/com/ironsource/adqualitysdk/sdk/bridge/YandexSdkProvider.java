/*
 * Describes the SDK whose entry class is MobileAds to the provider base. It returns that class, a
 * decrypted SDK name and a decrypted probe name, and a YandexAdapter built with the probe name.
 * Both names come from decryptCharsToString, which decrypts pairs of chars over 16 TEA-like rounds
 * using the four static key chars and then trims the result to the requested length. Each call
 * also rewrites the static flowSeed and flowState counters.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

import com.yandex.mobile.ads.common.MobileAds;

public final class YandexSdkProvider extends BaseSdkProvider {
    // Control-flow counters, updated on every call.
    private static int flowSeed = 1;
    private static int flowState;
    /**
     * Each key char has a fixed role in every round, so changing any one of them changes every
     * decrypted name.
     */
    private static char key3 = '\u0121';
    private static char key1 = '\ud3d1';
    private static char key0 = '\u1ccd';
    private static char key2 = '\u59d6';

    @Override
    public final String getSdkName() {
        int i = flowSeed + 89;
        flowState = i % 128;
        return decryptCharsToString("",
                i % 2 != 0 ? 99 >> View.MeasureSpec.getMode(1) : View.MeasureSpec.getMode(0) + 38).intern();
    }

    @Override
    public final Class getTargetClass() {
        int i = flowState = (flowSeed + 91) % 128;
        Class<MobileAds> sdkClass = MobileAds.class;
        flowSeed = (i + 101) % 128;
        return sdkClass;
    }

    @Override
    public final AdapterBase createAdapter() {
        // Each adapter is built from a freshly decrypted probe name.
        YandexAdapter adapter = new YandexAdapter(getProbeName());
        flowState = (flowSeed + 57) % 128;
        return adapter;
    }

    @Override
    public final String getProbeName() {
        int i = flowSeed + 63;
        flowState = i % 128;
        String version = decryptCharsToString("",
                i % 2 != 0 ? 5 % android.os.Process.getGidForName("") : 5 - android.os.Process.getGidForName(""))
                .intern();
        flowState = (flowSeed + 5) % 128;
        return version;
    }

    /**
     * Decrypts pairs of characters with 16 TEA-style rounds on 16-bit words.
     *
     * @param encrypted encrypted characters
     * @param length    number of decrypted characters to return
     */
    private static String decryptCharsToString(String encrypted, int length) {
        // Input is consumed in pairs, so an odd-length string makes chars[j] read past the end;
        // length then trims the full-size result.
        char[] chars = encrypted != null ? encrypted.toCharArray() : null;
        synchronized (CharDecodeState.lock) {
            char[] result = new char[chars.length];
            CharDecodeState.index = 0;
            char[] block = new char[2];
            while (true) {
                int j = CharDecodeState.index;
                if (j >= chars.length) {
                    return new String(result, 0, length);
                }
                block[0] = chars[j];
                j++;
                block[1] = chars[j];
                // 58224 equals 16 × 40503 mod 65536, so sum starts where sixteen forward steps
                // would end and steps back one round at a time.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char second = block[1];
                    char first = block[0];
                    // The second word is undone first using the first word, then the first word
                    // using the updated second; the char casts keep all arithmetic mod 65536, so
                    // only the low 16 bits of sum matter.
                    char updated = (char) (second - (first + sum ^ (first << 4) + key2 ^ (first >>> 5) + key3));
                    block[1] = updated;
                    int mixed = updated + sum ^ (updated << 4) + key0;
                    block[0] = (char) (first - ((updated >>> 5) + key1 ^ mixed));
                    sum -= 40503;
                }
                // Each decrypted pair goes back to the position it was read from, and the index
                // moves on by two.
                int position = CharDecodeState.index;
                result[position] = block[0];
                result[position + 1] = block[1];
                CharDecodeState.index = position + 2;
            }
        }
    }
}
