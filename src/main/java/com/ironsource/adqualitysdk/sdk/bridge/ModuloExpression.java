/*
 * Computes the remainder for an arithmetic expression node and supplies its operator text.
 * calculate picks double, long or int remainder from the operands' runtime types. getOperator
 * derives a key and passes it with a stored string to decodeShift, which rebuilds the text under
 * the DecodeState3 lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

public final class ModuloExpression extends ArithmeticBase {
    // Opaque branch counters.
    private static int stepState = 1;
    private static int resultIndex;
    // Cipher constants.
    private static long keyLong = -8451600952936787627L;

    public ModuloExpression(Expression operand1, Expression operand2, SourcePosition position) {
        super(operand1, operand2, position);
    }

    @Override
    public final Number calculate(Number number1, Number number2) {
        int step = stepState + 3;
        int counter = step % 128;
        resultIndex = counter;
        if (step % 2 != 0) {
            boolean isDouble = number1 instanceof Double;
            throw null;
        }
        // A Double on either side gives floating remainder, so 7.5 % 2 returns 1.5. Otherwise a
        // Long on either side gives long remainder, and two ints give int remainder. The sign
        // follows the dividend, so -7 % 3 is -1.
        if (!(number1 instanceof Double) && !(number2 instanceof Double)) {
            if (!(number1 instanceof Long)) {
                counter += 81;
                stepState = counter % 128;
                if (!(number2 instanceof Long)) {
                    return number1.intValue() % number2.intValue();
                }
            }
            Long remainder = number1.longValue() % number2.longValue();
            int next = stepState + 111;
            resultIndex = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return remainder;
        }
        return number1.doubleValue() % number2.doubleValue();
    }

    @Override
    public final String getOperator() {
        resultIndex = (stepState + 5) % 128;
        String result = decodeShift("\u9170", 55897 - TextUtils.getOffsetAfter("", 0)).intern();
        int next = stepState + 13;
        resultIndex = next % 128;
        if (next % 2 != 0) {
            int unused = 1 / 0;
        }
        return result;
    }

    private static String decodeShift(String refWord, int length) {
        // Extract character array
        char[] kBuf = (refWord != null) ? refWord.toCharArray() : null;

        synchronized (DecodeState3.lock) {
            DecodeState3.key = length;
            char[] result = new char[kBuf.length];
            // Position i is XORed with key * i and with keyLong, and the char cast keeps only the
            // low 16 bits. At i = 0 the key term is zero, so the first char depends on keyLong
            // alone. The static index is why the lock is held.
            DecodeState3.index = 0;
            // Cycle through string array
            while (DecodeState3.index < kBuf.length) {

                // XOR each char with key * position and the constant
                result[DecodeState3.index] = (char)
                        (kBuf[DecodeState3.index] ^ DecodeState3.key * DecodeState3.index ^ keyLong);
                DecodeState3.index++;
            }
            return new String(result);
        }
    }
}
