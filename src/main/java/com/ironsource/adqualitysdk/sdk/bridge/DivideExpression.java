/*
 * Performs division for an arithmetic expression node and supplies the node's operator text.
 * calculate chooses double, long or int division from the runtime types of the two operands.
 * getOperator picks a seed key and an offset on one of two branches, each built from the thread id
 * and View.resolveSize. It hands them with the stored strings to decodeMixed, which rebuilds the
 * text under the shared CipherState lock. The static counters are rewritten on each call.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

public final class DivideExpression extends ArithmeticBase {
    // Opaque branch counters.
    private static int stepCounter = 1;
    private static int offsetB;
    // Cipher constants.
    private static char xorSeed = '\u473d';
    private static long accumulator;
    private static int offsetA;

    public DivideExpression(Expression operand1, Expression operand2, SourcePosition position) {
        super(operand1, operand2, position);
    }

    @Override
    public final Number calculate(Number number1, Number number2) {
        // A Double on either side gives floating division, so 7.0 / 2 returns 3.5 and a zero
        // divisor yields Infinity or NaN. Otherwise integer division truncates toward zero, so 7 /
        // 2 returns 3, and a zero divisor throws ArithmeticException.
        if (!(number1 instanceof Double) && !(number2 instanceof Double)) {
            if (!(number1 instanceof Long)) {
                int step = stepCounter + 111;
                offsetB = step % 128;
                if (step % 2 != 0) {
                    boolean isLong = number2 instanceof Long;
                    throw null;
                }
                if (!(number2 instanceof Long)) {
                    return number1.intValue() / number2.intValue();
                }
            }

            // Reached when either operand is a Long, so 7L / 2 returns 3L as a boxed Long.
            Long quotient = number1.longValue() / number2.longValue();
            stepCounter = (offsetB + 125) % 128;
            return quotient;
        }

        return number1.doubleValue() / number2.doubleValue();
    }

    @Override
    public final String getOperator() {
        int step = offsetB + 3;
        stepCounter = step % 128;
        String encoded = "\ub391";
        String seed = "\u8e6f\uf31a\u11a0\uba67";
        String keyText = "\0\0\0\0";

        char seedKey;
        int keyOffset;
        if (step % 2 == 0) {
            seedKey = (char) (22893 >> android.os.Process.myTid() / 20);
            keyOffset = View.resolveSize(0, 1);
        } else {
            seedKey = (char) ((android.os.Process.myTid() >> 22) + 26385);
            keyOffset = View.resolveSize(0, 0);
        }

        return decodeMixed(keyText, seedKey, encoded, keyOffset - 1594680690, seed).intern();
    }

    /**
     * XORs the encoded text with a keystream derived from the seed and the offset key.
     */
    private static String decodeMixed(String keyText, char seedKey, String encoded, int keyOffset, String seed) {
        char[] kBuf1 = (seed != null) ? seed.toCharArray() : null;
        char[] kBuf2 = (encoded != null) ? encoded.toCharArray() : null;
        char[] kBuf3 = (keyText != null) ? keyText.toCharArray() : null;

        // The loop index and the last keystream value live in static CipherState fields, so the
        // lock keeps concurrent decodes from overwriting each other's position.
        synchronized (CipherState.lock) {
            // seed and keyText need at least 4 chars, since slots are taken modulo 4 and slot 2
            // is changed before the loop.
            char[] keyBlob1 = kBuf1.clone();
            char[] keyBlob2 = kBuf3.clone();

            keyBlob1[0] ^= seedKey;
            keyBlob2[2] += (char) keyOffset;

            char[] result = new char[kBuf2.length];

            CipherState.index = 0;
            while (CipherState.index < kBuf2.length) {
                int m1 = (CipherState.index + 2) % 4;
                int m2 = (CipherState.index + 3) % 4;
                int keyIndex = CipherState.index % 4;
                // Each step reads blob1 at index % 4 and blob2 at (index + 2) % 4, then rewrites
                // slot (index + 3) % 4 of both arrays. So index 0 reads slots 0 and 2 and writes
                // slot 3, and index 1 reads slots 1 and 3 and writes slot 0. The output char is
                // the input XORed with this value and the three static constants.
                char mixed = (char) ((keyBlob1[keyIndex] * 32718 + keyBlob2[m1]) % 65535);
                CipherState.lastChar = mixed;
                keyBlob2[m2] = (char) ((keyBlob1[m2] * 32718 + keyBlob2[m1]) / 65535);
                keyBlob1[m2] = mixed;
                result[CipherState.index] = (char)
                        (kBuf2[CipherState.index] ^ mixed
                        ^ accumulator ^ offsetA ^ xorSeed);
                CipherState.index++;
            }

            return new String(result);
        }
    }
}
