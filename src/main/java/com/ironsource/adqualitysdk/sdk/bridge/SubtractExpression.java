/*
 * Computes subtraction for an arithmetic expression node and supplies its operator text. calculate
 * chooses double, long or int subtraction from the runtime types of the operands. getOperator
 * builds a key, a length and an offset from platform calls. decodeChars then rebuilds the text
 * from the one-element dashChars table under the DecodeState lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;

public final class SubtractExpression extends ArithmeticBase {
    // Opaque branch counters.
    private static int stepState = 1;
    private static int parityState;
    // Cipher constants.
    private static char[] dashChars = new char[]{'-'};
    private static long goldenMultiplier = -2278175146553347009L;

    public SubtractExpression(Expression operand1, Expression operand2, SourcePosition position) {
        super(operand1, operand2, position);
    }

    @Override
    public final Number calculate(Number number1, Number number2) {
        int counter = parityState;
        stepState = (counter + 39) % 128;
        if (!(number1 instanceof Double)) {
            counter += 71;
            stepState = counter % 128;
            if (counter % 2 == 0) {
                boolean isDouble = number2 instanceof Double;
                int unused = 11 / 0;
                if (isDouble) {
                    return number1.doubleValue() - number2.doubleValue();
                }
            } else if (number2 instanceof Double) {
                return number1.doubleValue() - number2.doubleValue();
            }
            // With no Double present, a Long on either side gives long subtraction. Two ints
            // subtract as int and wrap on overflow, so Integer.MIN_VALUE - 1 returns
            // Integer.MAX_VALUE.
            if (!(number1 instanceof Long) && !(number2 instanceof Long)) {
                return number1.intValue() - number2.intValue();
            } else {
                return number1.longValue() - number2.longValue();
            }
        }

        return number1.doubleValue() - number2.doubleValue();
    }

    @Override
    public final String getOperator() {
        stepState = (parityState + 53) % 128;
        char key = (char) TextUtils.getTrimmedLength("");
        long elapsedRealtime = SystemClock.elapsedRealtime();

        // The length passed is the sign of elapsedRealtime, so a positive clock gives a one-char
        // result and a zero clock gives an empty string.
        String result = decodeChars(key, elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1,
                ViewConfiguration.getScrollBarSize() >> 8).intern();
        parityState = (stepState + 25) % 128;
        return result;
    }

    private static String decodeChars(char key, int length, int offset) {
        synchronized (DecodeState.lock) {
            char[] result = new char[length];
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                // dashChars has one element, so offset plus index must stay 0. At index 0 the
                // multiplier term vanishes, and the char is dashChars[offset] XOR key.
                result[DecodeState.index] = (char)
                        (dashChars[offset + DecodeState.index]
                                ^ DecodeState.index * goldenMultiplier ^ key);
                DecodeState.index++;
            }

            return new String(result);
        }
    }
}
