/*
 * Evaluates a greater-or-equal comparison: isSatisfied is true for a zero or positive comparison
 * result, so equal operands pass. getOperator builds its symbol on every call with decodeXorChars
 * from fixed seed, key and encoded strings, choosing seedKey and keyOffset by the parity of
 * headCounter + 1. The static counters headCounter and flagState are shared by all instances and
 * changed by both methods.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.View;

public final class GreaterOrEqualExpression extends ComparisonBase {
    // Opaque branch counters.
    private static int headCounter;
    private static int flagState = 1;
    // Cipher constants.
    private static char xorChar = '\u7192';
    private static long seedLong;
    private static int keyIndex;

    public GreaterOrEqualExpression(Expression operand1, Expression operand2, SourcePosition position) {
        super(operand1, operand2, position);
    }

    @Override
    final boolean isSatisfied(int comparison) {
        // For example, comparison 0 or 2 gives true and -1 gives false; flagState is written on
        // every call.
        int counter = headCounter;
        flagState = (counter + 105) % 128;
        if (comparison >= 0) {
            counter += 41;
            flagState = counter % 128;
            if (counter % 2 == 0) {
                throw null;
            }
            return true;
        }
        return false;
    }

    @Override
    public final String getOperator() {
        int step = headCounter + 1;
        flagState = step % 128;
        String seed = "\uc285\u98b8\uf475\ucaa2";
        String keyText = "\0\0\0\0";
        String encoded = "\uabbf\uacd8";

        int keyOffset;
        char seedKey;
        // Both branches reduce to constants. View.resolveSize(1, 1) is 1 and resolveSize(0, 0) is
        // 0, because a measure spec of 0 or 1 is unspecified, and indexOf on an empty string is
        // -1. So the even branch gives seedKey 0 and keyOffset -2, and the odd branch gives
        // seedKey 41716 and keyOffset 0.
        if (step % 2 == 0) {
            seedKey = (char) (41716 % View.resolveSize(1, 1));
            keyOffset = TextUtils.indexOf("", '\u0044', 0) - 1;
        } else {
            seedKey = (char) (View.resolveSize(0, 0) + 41716);
            keyOffset = -1 - TextUtils.indexOf("", '\u0030', 0);
        }

        String result = decodeXorChars(keyText, seedKey, encoded, keyOffset, seed).intern();
        // headCounter is updated from flagState after decoding, so the branch the next call takes
        // depends on this call.
        headCounter = (flagState + 83) % 128;
        return result;
    }

    private static String decodeXorChars(String keyText, char seedKey, String encoded, int keyOffset, String seed) {
        // A null seed or keyText leaves its buffer null, and the clone below then throws; a null
        // encoded throws at kBuf2.length.
        char[] kBuf1 = (seed != null) ? seed.toCharArray() : null;
        char[] kBuf2 = (encoded != null) ? encoded.toCharArray() : null;
        char[] kBuf3 = (keyText != null) ? keyText.toCharArray() : null;

        // Same shared CipherState as the other decoders, so the lock keeps index and lastChar
        // consistent.
        synchronized (CipherState.lock) {
            char[] keyBlob1 = kBuf1.clone();
            char[] keyBlob2 = kBuf3.clone();

            // keyBlob1 and keyBlob2 are per-call copies, so these changes and the loop's updates
            // never reach the input strings. Both copies must hold at least 4 chars, because the
            // slots are taken % 4.
            keyBlob1[0] ^= seedKey;
            keyBlob2[2] += (char) keyOffset;

            // The output has one char per encoded char; with the two-char encoded string the loop
            // runs for index 0 and 1.
            char[] result = new char[kBuf2.length];

            CipherState.index = 0;
            while (CipherState.index < kBuf2.length) {
                // The slots cycle over 4 positions: at index 0, m1 is 2, m2 is 3 and slot is 0; at
                // index 1 they are 3, 0 and 1.
                int m1 = (CipherState.index + 2) % 4;
                int m2 = (CipherState.index + 3) % 4;
                int slot = CipherState.index % 4;
                // mixed is a remainder mod 65535, and keyBlob2[m2] takes a quotient by 65535, so
                // each step feeds both a key char and a carry into the later steps.
                char mixed = (char) ((keyBlob1[slot] * 32718 + keyBlob2[m1]) % 65535);
                CipherState.lastChar = mixed;
                // Reads keyBlob1[m2] before the next line replaces it with mixed, so these two
                // lines cannot swap.
                keyBlob2[m2] = (char) ((keyBlob1[m2] * 32718 + keyBlob2[m1]) / 65535);
                keyBlob1[m2] = mixed;
                result[CipherState.index] = (char)
                        (kBuf2[CipherState.index] ^ mixed
                        ^ seedLong ^ keyIndex ^ xorChar);
                CipherState.index++;
            }

            return new String(result);
        }
    }

}
