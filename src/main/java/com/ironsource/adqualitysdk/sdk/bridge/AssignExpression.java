/*
 * evaluate resolves the right side, stores its value in the scope under the left side's name and
 * returns that same result. In the example app this stores impressions / clicks under "rate".
 * equals and hashCode compare the two sides, counting null sides. The static flag and tempflag
 * counters are shared by all instances and always stay between 0 and 127.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;

public final class AssignExpression extends Expression {

    private VariableName left;
    private Expression right;
    private static int flag = 1;
    private static int tempflag = 0;
    /**
     * Read only by decodeChars, together with key.
     */
    private static char[] table = {' ', '\u0e75', '\u1cb0'};
    private static long key = -5151021814604755384L;

    public AssignExpression(VariableName left, Expression right, SourcePosition position) {
        super(position);

        this.left = left;
        this.right = right;
    }

    @Override
    public final HandlerResult evaluate(ScriptScope scope, ScriptContext context) {
        // The counter updates around this call do not change the value that is stored or returned.
        tempflag = (flag + 43) % 128;
        HandlerResult value = this.right.resolve(scope, context);

        // Only the variable's name is used as the key, so an earlier value under that name in this
        // scope is replaced.
        scope.put(this.left.getName(), value.getValue());

        flag = (tempflag + 87) % 128;
        // Returns the resolved result, so the assignment can also be used as a value.
        return value;
    }

    @Override
    public final String toString() {
        // Joins the left side, a separator string built by decodeChars and the right side.
        String reverse = new StringBuilder().append(this.left).append(decodeChars((char) KeyEvent.keyCodeFromString(""), View.MeasureSpec.getSize(0) + 3, -16777216 - Color.rgb(0, 0, 0)).intern()).append(this.right).toString();
        flag = (tempflag + 79) % 128;
        return reverse;
    }

    @Override
    public final boolean equals(Object object) {
        int current = flag;
        int next = (current + 55) % 128;
        tempflag = next;
        if (this == object) {
            current += 83;
            tempflag = current % 128;
            return true;
        }
        if (object != null) {
            next += 45;
            flag = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            if (AssignExpression.class == object.getClass()) {
                AssignExpression that = (AssignExpression) object;
                // A null left side equals only another null left side.
                if (this.left != null) {
                    if (!this.left.equals(that.left)) {
                        flag = (tempflag + 29) % 128;
                        return false;
                    }
                } else if (that.left != null) {
                    return false;
                }
                if (this.right != null) {
                    int step = tempflag + 23;
                    flag = step % 128;
                    if (step % 2 == 0) {
                        this.right.equals(that.right);
                        throw null;
                    }
                    return this.right.equals(that.right);
                }
                if (that.right == null) {
                    tempflag = (flag + 31) % 128;
                    return true;
                }
                int step = flag + 39;
                tempflag = step % 128;
                if (step % 2 != 0) {
                    int unused = 27 / 0;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Gives 31 times the hash of the left side plus the hash of the right side, counting a
        // null side as 0. A left hash of 2 and a right hash of 5 give 67.
        int result = 0;
        flag = (tempflag + 55) % 128;
        if (this.left != null) {
            result = this.left.hashCode();
        }
        result = 31 * result;
        if (this.right != null) {
            flag = (tempflag + 85) % 128;
            result += this.right.hashCode();
        }
        return result;
    }

    /**
     * Returns the assignment's target variable.
     */
    public final VariableName getLeft() {
        int current = tempflag;
        int next = current + 89;
        flag = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        VariableName result = this.left;
        current += 95;
        flag = current % 128;
        return result;
    }

    // Decodes an obfuscated string from the character table
    private static String decodeChars(char mask, int size, int offset) {
        char[] chars;

        // The loop counter is a shared static field, so the lock keeps another thread from moving
        // it while this loop runs.
        synchronized (DecodeLock.lock) {
            chars = new char[size];
            DecodeLock.index = 0;
            while (DecodeLock.index < size) {
                // Each output char is the table char at offset plus the position, XORed with the
                // position times key and with mask.
                chars[DecodeLock.index] = (char) ((long) table[offset + DecodeLock.index] ^ DecodeLock.index * key ^ mask);

                DecodeLock.index++;
            }
        }

        return new String(chars);
    }
}
