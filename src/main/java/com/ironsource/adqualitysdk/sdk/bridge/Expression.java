/*
 * Base class for every node of a small script tree. Each subclass computes a HandlerResult in
 * evaluate from a ScriptScope and a ScriptContext. Callers go through resolve, which keeps
 * evaluating while the produced value is itself an Expression, so a node can hand back another
 * node to run next. Each node keeps an optional SourcePosition that getLine and describe turn into
 * text for messages. join renders an argument array with separators and string delimiters, and
 * decodePairs rebuilds those text constants from character pairs, a square grid and an offset.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public abstract class Expression {
    private static int guard = 1;
    /**
     * Width of the square grid that decodePairs uses to split a character code into a row (code /
     * width) and a column (code % width).
     */
    private static char key4 = 4;
    /**
     * Grid of characters read by decodePairs at index row * width + column.
     */
    private static char[] letters = {};
    /**
     * May be null; getLine then returns -1 and describe returns an empty string.
     */
    private SourcePosition position;

    /**
     * Implementations may return null, which resolve passes straight back, or a result whose value
     * is another Expression, which resolve evaluates in turn with the same scope and context.
     */
    public abstract HandlerResult evaluate(ScriptScope scope, ScriptContext context);

    private static int tempguard = 0;

    public Expression(SourcePosition position) {

        this.position = position;
    }

    public final HandlerResult resolve(ScriptScope scope, ScriptContext context) {
        Expression nextExp = this;
        HandlerResult result;

        // Keep evaluating as long as the result is itself an expression
        while (true) {
            result = nextExp.evaluate(scope, context);
            // A null result ends the chain at once, so callers of resolve must allow for null.
            if (result == null) {
                return result;
            }
            guard = (tempguard + 35) % 128;
            // Only a non-Expression value counts as final; the result wrapping it is returned
            // unchanged.
            if (!(result.getValue() instanceof Expression)) {
                break;
            }
            guard = (tempguard + 39) % 128;
            // The returned expression becomes the next node to evaluate.
            nextExp = (Expression) result.getValue();
        }

        return result;
    }

    /**
     * Returns the line taken from the source position, or -1 when the node has none.
     */
    public final int getLine() {
        int current = tempguard;
        int next = current + 97;
        guard = next % 128;
        if (next % 2 == 0) {
            SourcePosition position = this.position;
            int unused = 10 / 0;
            if (position != null) {
                return this.position.getLine();
            }
        } else if (this.position != null) {
            return this.position.getLine();
        }
        current += 117;
        guard = current % 128;
        if (current % 2 == 0) {
            int unused = 95 / 0;
        }
        return -1;
    }

    public final String describe() {
        guard = (tempguard + 49) % 128;
        // With a position, the result is a decoded prefix followed by the position's string form;
        // without one it is empty.
        if (this.position != null) {
            String text = new StringBuilder()
                    .append(decodePairs(11 - TextUtils.getTrimmedLength(""), (byte) (KeyEvent.normalizeMetaState(0) + 113), "").intern())
                    .append(this.position).toString();
            int next = guard + 111;
            tempguard = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return text;
        }
        return "";
    }

    /**
     * Joins the values in array order, putting a decoded separator between neighbours and wrapping
     * String elements in decoded delimiters; other elements go through StringBuilder.append, so
     * null prints as "null". An empty array yields an empty string.
     */
    static String join(Object[] values) {
        StringBuilder sb = new StringBuilder();

        boolean first = true;
        for (Object o : values) {
            int current = guard;
            tempguard = (current + 43) % 128;
            // The separator goes only before the second and later elements; for two values "a" and
            // 3 the output is delimiter, a, delimiter, separator, 3.
            if (!first) {
                current += 95;
                tempguard = current % 128;
                float complexToFloat = TypedValue.complexToFloat(0);
                long threadTime = SystemClock.currentThreadTimeMillis();
                sb.append(decodePairs((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 2,
                        (byte) (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1), "").intern());
            }

            // Only String instances are quoted; numbers, booleans and other objects are appended
            // bare.
            if (o instanceof String) {
                guard = (tempguard + 87) % 128;
                sb.append(decodePairs(1 - TextUtils.getOffsetBefore("", 0),
                        (byte) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 32), "").intern());
                sb.append(o);
                sb.append(decodePairs(ExpandableListView.getPackedPositionGroup(0L) + 1,
                        (byte) (31 - (byte) KeyEvent.getModifierMetaStateMask()), "").intern());
            } else {
                sb.append(o);
            }
            first = false;
        }

        return sb.toString();
    }

    // Decodes an obfuscated string by substituting character pairs through the letter square
    private static String decodePairs(int length, byte offset, String encoded) {
        int counter = length;
        StringBuilder sb = new StringBuilder();
        char[] encodedChars;

        if (encoded != null) {
            encodedChars = encoded.toCharArray();
        } else {
            encodedChars = null;
        }

        // The loop counters and pair fields live in CipherState2 as shared static state, so all
        // work on them stays inside this lock.
        synchronized (CipherState2.lock) {

            char[] alphabet = letters;
            char gridSize = key4;

            char[] decoded;

            decoded = new char[counter];

            // With an odd length the last character is decoded alone by subtracting the offset,
            // leaving an even count for the pair loop.
            if (counter % 2 != 0) {
                counter--;
                decoded[counter] = (char) (((int) encodedChars[counter] - offset));
            }

            if (counter > 1) {
                CipherState2.index = 0;

                while (CipherState2.index < counter) {

                    CipherState2.charA = encodedChars[CipherState2.index];
                    CipherState2.charB = encodedChars[(CipherState2.index + 1)];

                    // Two equal characters cannot be placed as a pair in the grid, so each just
                    // has the offset subtracted.
                    if (CipherState2.charA == CipherState2.charB) {

                        decoded[CipherState2.index] = (char) (((int) CipherState2.charA - (int) offset));
                        decoded[(CipherState2.index + 1)] = (char) (((int) CipherState2.charB - offset));

                    } else {

                        // With a grid width of 4, a code of 9 gives row 2 and column 1.
                        CipherState2.rowA = CipherState2.charA / gridSize;
                        CipherState2.colA = CipherState2.charA % gridSize;
                        CipherState2.rowB = CipherState2.charB / gridSize;
                        CipherState2.colB = CipherState2.charB % gridSize;

                        // Same column: both characters move up one row, wrapping, so row 0 becomes
                        // row 3 in a 4-wide grid.
                        if (CipherState2.colA == CipherState2.colB) {

                            CipherState2.rowA = (((CipherState2.rowA + gridSize) - 1) % gridSize);

                            CipherState2.rowB = (((CipherState2.rowB + gridSize) - 1) % gridSize);

                            decoded[CipherState2.index] = ((char) (alphabet[(CipherState2.rowA * gridSize) + CipherState2.colA]));

                            decoded[(CipherState2.index + 1)] = ((char) (alphabet[(CipherState2.rowB * gridSize) + CipherState2.colB]));

                        } else if (CipherState2.rowA == CipherState2.rowB) {

                            CipherState2.colA = (((CipherState2.colA + gridSize) - 1) % gridSize);
                            CipherState2.colB = (((CipherState2.colB + gridSize) - 1) % gridSize);

                            decoded[CipherState2.index] = ((char) (alphabet[(CipherState2.rowA * gridSize) + CipherState2.colA]));
                            decoded[(CipherState2.index + 1)] = ((char) (alphabet[(CipherState2.rowB * gridSize) + CipherState2.colB]));

                        } else {
                            decoded[CipherState2.index] = (((char) (alphabet[(CipherState2.rowA * gridSize) + CipherState2.colB])));
                            decoded[(CipherState2.index + 1)] = (char) (alphabet[(CipherState2.rowB * gridSize) + CipherState2.colA]);
                        }
                    }
                    CipherState2.index = CipherState2.index + 2;
                }

            }
            sb.append(decoded);

            return sb.toString();
        }
    }
}
