/*
 * Gives short-circuit "or" over two script expressions: handle resolves the first operand and
 * returns its result if it succeeded, and otherwise resolves and returns the second. getOperator
 * builds the operator's text with decodeRotate, which shifts each char, rotates the array and can
 * reverse it, all under RotateState's shared lock. Both methods advance the static counters
 * stepState and nestingCounter modulo 128, so the branch each call takes depends on earlier calls.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.KeyEvent;
import android.view.ViewConfiguration;

public final class OrExpression extends LogicalBase {
    // Opaque branch counters.
    private static int stepState = 1;
    private static int nestingCounter;
    // Cipher constants.
    private static int rotateAmount = 121;

    public OrExpression(Expression operand1, Expression operand2, SourcePosition position) {
        super(operand1, operand2, position);
    }

    @Override
    public final HandlerResult handle(ScriptScope scope, ScriptContext context) {
        // The counter is read from nestingCounter and stored in stepState; its parity picks the
        // path below.
        int step = nestingCounter + 59;
        stepState = step % 128;
        if (step % 2 == 0) {
            firstHandler().tryHandle(scope, context).isSuccess();
            throw null;
        }
        // The second handler runs only if the first fails; a success from the first is returned
        // unchanged.
        HandlerResult result = firstHandler().tryHandle(scope, context);
        if (result.isSuccess()) {
            return result;
        }
        // The second handler's result is returned as it is, so when both fail the caller sees the
        // second failure.
        HandlerResult secondResult = secondHandler().tryHandle(scope, context);
        // The counters advance only after both operands have been resolved, so they are not
        // touched on the early-return path.
        int next = stepState + 29;
        nestingCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return secondResult;
    }

    @Override
    public final String getOperator() {
        // The parity of this step picks which set of decodeRotate arguments is used.
        int step = nestingCounter + 17;
        stepState = step % 128;
        String encoded = "\0\0";
        String result;
        if (step % 2 == 0) {
            result = decodeRotate(true, KeyEvent.getMaxKeyCode() / 3 + 5, encoded,
                    4 / (ViewConfiguration.getEdgeSlop() - 47),
                    6062 % (ViewConfiguration.getWindowTouchSlop() % 51)).intern();
        } else {
            // Shifting the key code and slop values right by 16 gives 0 for any value below 65536,
            // so lengthHint and offsetHint here come to 2, the input's length; rotating by the
            // full length leaves the chars in place.
            result = decodeRotate(true, (KeyEvent.getMaxKeyCode() >> 16) + 2, encoded,
                    (ViewConfiguration.getEdgeSlop() >> 16) + 2, 245 -
                            (ViewConfiguration.getWindowTouchSlop() >> 8)).intern();
        }
        // The counters advance after decoding, so the next call of either method sees new values.
        int next = nestingCounter + 97;
        stepState = next % 128;
        if (next % 2 == 0) {
            int unused = 67 / 0;
        }
        return result;
    }

    /**
     * Shifts each char of the text, rotates the result and optionally reverses it.
     */
    private static String decodeRotate(boolean encryptedFlag, int lengthHint, String encoded,
                                       int offsetHint, int tag) {
        char[] input = (encoded != null) ? encoded.toCharArray() : null;

        // RotateState's fields are shared statics, so the whole decode holds the lock.
        synchronized (RotateState.lock) {
            // lengthHint must not exceed the input length, since each result char reads input at
            // the same index.
            char[] result = new char[lengthHint];

            // index is a shared static, so it is reset under the lock before each pass.
            RotateState.index = 0;

            // add tag to each char, then subtract the fixed rotate amount
            while (RotateState.index < result.length) {
                RotateState.current = input[RotateState.index];
                // char arithmetic wraps modulo 65536, so adding tag and subtracting rotateAmount
                // cannot leave the char range.
                result[RotateState.index] = (char) (RotateState.current + tag);
                result[RotateState.index] -= rotateAmount;
                RotateState.index++;
            }

            // rotate left by offsetHint
            if (offsetHint > 0) {
                // offsetHint must not exceed the length, or the arraycopy calls throw
                // IndexOutOfBoundsException.
                RotateState.shift = offsetHint;
                char[] temp = new char[result.length];

                // The copies read from the temp snapshot because they write into result at
                // positions not yet read; with "abcd" and shift 1, "a" goes to the end and "bcd"
                // to the front, giving "bcda".
                System.arraycopy(result, 0, temp, 0, result.length);
                System.arraycopy(temp, 0, result, result.length - RotateState.shift, RotateState.shift);
                System.arraycopy(temp, RotateState.shift, result, 0, result.length - RotateState.shift);

            }
            // Reversing runs after the rotation, so the order counts: "bcda" becomes "adcb", not
            // the rotation of "dcba".
            if (encryptedFlag) {
                char[] buff = new char[result.length];

                for (RotateState.index = 0; RotateState.index < buff.length; RotateState.index++) {
                    // Char i takes the char mirrored from the end: for length 4, index 0 reads 3
                    // and index 3 reads 0.
                    buff[RotateState.index] = result[result.length - RotateState.index - 1];
                }
                result = buff;
            }
            return new String(result);
        }
    }
}
