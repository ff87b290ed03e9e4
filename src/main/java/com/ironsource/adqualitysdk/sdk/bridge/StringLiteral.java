/*
 * Expression holding a string constant. The constant is stored in the form produced by
 * StringCodec.encode at construction. evaluate builds an argument with Functions.wrap from that
 * stored value and a decoded name, passes it to the context's function registry, and wraps
 * whatever that call returns. toString, equals and hashCode all work on the stored encoded value.
 * decodeString turns its input into chars, of which the first four serve only as a repeating key.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

public final class StringLiteral extends Expression {

    private String value;
    private static long key = 5690064077914980864L;
    private static int counter = 1;
    private static int tick = 0;

    public StringLiteral(String value, SourcePosition position) {
        super(position);

        // Stored encoded, so toString and equality see the encoded form, not the text passed in.
        this.value = StringCodec.encode(value);
    }

    @Override
    public final HandlerResult evaluate(ScriptScope scope, ScriptContext context) {
        // The result of evaluation is whatever the registry call returns for this value, not the
        // raw string.
        HandlerResult result = new HandlerResult(context.getFunctions().call(Functions.wrap(this.value, decodeString("", TextUtils.getOffsetBefore("", 0)).intern())));
        counter = (tick + 15) % 128;
        return result;
    }

    @Override
    public final String toString() {
        int current = counter;
        int next = current + 31;
        tick = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        String result = this.value;
        current += 67;
        tick = current % 128;
        if (current % 2 != 0) {
            int unused = 35 / 0;
        }
        return result;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && StringLiteral.class == object.getClass()) {
            StringLiteral otherStringLiteral = (StringLiteral) object;
            if (this.value != null) {
                int next = counter + 115;
                tick = next % 128;
                if (next % 2 != 0) {
                    this.value.equals(otherStringLiteral.value);
                    throw null;
                }
                // Two literals are equal when their stored encoded values are equal, or when both
                // values are null.
                return this.value.equals(otherStringLiteral.value);
            }
            if (otherStringLiteral.value == null) {
                counter = (tick + 73) % 128;
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int next = tick + 15;
        counter = next % 128;
        if (next % 2 == 0) {
            String current = this.value;
            int unused = 31 / 0;
            if (current == null) {
                return 0;
            }
        } else if (this.value == null) {
            return 0;
        }
        int result = this.value.hashCode();
        int step = counter + 109;
        tick = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return result;
    }

    // Decodes an obfuscated string literal; the first four characters only seed the decoding
    private static String decodeString(String text, int offset) {
        char[] chars = text != null ? text.toCharArray() : null;
        synchronized (XorDecodeState.lock) {
            char[] decoded = XorDecodeState.prepare(key, chars, offset);
            XorDecodeState.index = 4;
            // Decoding starts at index 4 because the first four chars act only as a repeating key.
            while (XorDecodeState.index < decoded.length) {
                XorDecodeState.offset = XorDecodeState.index - 4;
                int position = XorDecodeState.index;
                // At index 6 the offset is 2, so the char is XORed with decoded[2] and with 2 *
                // key, keeping only the low 16 bits.
                decoded[position] = (char) (decoded[position] ^ decoded[position % 4] ^ XorDecodeState.offset * key);
                XorDecodeState.index++;
            }
            // The four key chars are left out of the returned string.
            return new String(decoded, 4, decoded.length - 4);
        }
    }
}
