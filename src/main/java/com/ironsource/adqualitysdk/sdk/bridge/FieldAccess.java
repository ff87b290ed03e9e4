/*
 * Expression node that reads a named field from the value of a target expression. When the target
 * resolves to a ScriptContext, the name is looked up through getProperty. Otherwise reflection
 * finds a field declared on the value's own runtime class, makes it accessible and reads it. Any
 * exception along that path produces a result holding null. toString prints target, a decoded
 * separator and the field name, and equals and hashCode both use the target and the field name.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;

public final class FieldAccess extends Expression {

    private String fieldName;
    private static int round = 1;
    private static int turn = 0;
    /**
     * Source characters for decodeBytes, which copies a run of them starting at params[0].
     */
    private static char[] table = {'\u0017'};
    private Expression target;

    public FieldAccess(Expression target, String fieldName, SourcePosition position) {
        super(position);
        this.target = target;
        this.fieldName = fieldName;
    }

    @Override
    public final HandlerResult evaluate(ScriptScope scope, ScriptContext context) {
        turn = (round + 71) % 128;
        // The target is fully resolved first, so a chained expression yields its final value here.
        Object value = this.target.resolve(scope, context).getValue();

        if (value instanceof ScriptContext) {
            return new HandlerResult(((ScriptContext) value).getProperty(this.fieldName));
        }

        HandlerResult result;
        try {
            // getDeclaredField searches only the exact runtime class, so inherited fields are not
            // found and fall into the catch.
            Field field = value.getClass().getDeclaredField(this.fieldName);
            field.setAccessible(true);
            result = new HandlerResult(field.get(value));
        } catch (Exception e) {
            return new HandlerResult(null);
        }
        turn = (round + 21) % 128;
        return result;
    }

    @Override
    public final String toString() {
        String value = new StringBuilder().append(this.target.toString()).append(decodeBytes("", false, new int[]{}).intern())
                .append(this.fieldName).toString();
        int next = turn + 15;
        round = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return value;
    }

    @Override
    public final boolean equals(Object object) {
        turn = (round + 67) % 128;
        if (this == object) {
            return true;
        }
        // Classes are compared exactly, so a subclass instance never equals a FieldAccess.
        if (object == null || FieldAccess.class != object.getClass()) {
            return false;
        }

        FieldAccess that = (FieldAccess) object;

        // Null-safe comparison: two null targets match, and a null target never matches a non-null
        // one.
        if (this.target != null) {
            turn = (round + 75) % 128;
            if (!this.target.equals(that.target)) {
                return false;
            }
        } else if (that.target != null) {
            return false;
        }

        // Field names are compared in the same null-safe way.
        if (this.fieldName != null) {
            return this.fieldName.equals(that.fieldName);
        }
        if (that.fieldName == null) {
            turn = (round + 123) % 128;
            return true;
        }
        round = (turn + 15) % 128;
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines both parts as 31 * targetHash + nameHash, with null counting as 0; a target
        // hash of 2 and a name hash of 5 give 67.
        int hc = 0;
        if (this.target != null) {
            hc = this.target.hashCode();
        }
        hc = 31 * hc;
        int fieldHash = 0;
        if (this.fieldName != null) {
            round = (turn + 93) % 128;
            fieldHash = this.fieldName.hashCode();
            round = (turn + 97) % 128;
        }
        hc += fieldHash;
        int next = turn + 75;
        round = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return hc;
    }

    // Decodes an obfuscated string from the character table
    private static String decodeBytes(String text, boolean reverse, int[] params) {

        byte[] bytes;
        try {
            // ISO-8859-1 maps each char to exactly one byte, so bytes line up index for index with
            // the output.
            bytes = text != null ? text.getBytes("ISO-8859-1") : null;
        } catch (UnsupportedEncodingException e) {
            // UnsupportedEncodingException is checked; rethrow lets it escape this method without
            // a throws clause.
            throw rethrow(e);
        }

        synchronized (DecodeState2.lock) {
            int shift = params[0];
            int length = params[1];
            int delta = params[2];
            int rotation = params[3];

            char[] table1 = table;

            char[] symbol = new char[length];

            System.arraycopy(table1, shift, symbol, 0, length);

            if (bytes != null) {

                char[] symbol1 = new char[length];

                DecodeState2.index = 0;

                char pre = '\0';
                while (DecodeState2.index < length) {

                    byte b = bytes[DecodeState2.index];

                    // Each output char is twice its table char plus the flag bit, minus the
                    // previous output char; a table char of 10, flag 1 and previous 3 gives 18.
                    if (b == 1) {

                        char key = symbol[DecodeState2.index];
                        symbol1[DecodeState2.index] = (char) (((key << 1) + 1) - pre);

                    } else {

                        char key = symbol[DecodeState2.index];
                        symbol1[DecodeState2.index] = (char) ((key << 1) - pre);
                    }

                    pre = symbol1[DecodeState2.index];

                    DecodeState2.index++;
                }
                symbol = symbol1;
            }

            if (rotation > 0) {

                char[] symbol1 = new char[length];
                System.arraycopy(symbol, 0, symbol1, 0, length);
                // Rotates left by rotation places: with length 5 and rotation 2, abcde becomes
                // cdeab.
                int srcPos = length - rotation;

                System.arraycopy(symbol1, 0, symbol, srcPos, rotation);
                System.arraycopy(symbol1, rotation, symbol, 0, srcPos);
            }

            if (reverse) {

                char[] symbol1 = new char[length];

                DecodeState2.index = 0;

                while (DecodeState2.index < length) {

                    symbol1[DecodeState2.index] = symbol[(length - DecodeState2.index) - 1];
                    DecodeState2.index++;
                }

                symbol = symbol1;
            }

            if (delta > 0) {

                DecodeState2.index = 0;
                while (DecodeState2.index < length) {
                    // Subtracts params[2] from each char; this runs only when that value is
                    // positive.
                    symbol[DecodeState2.index] -= params[2];

                    DecodeState2.index++;
                }
            }

            return new String(symbol);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
