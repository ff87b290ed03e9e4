/*
 * Each byte becomes two chars, high nibble first; e.g. byte -1 gives "ff" and byte 10 gives "0a".
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Writes bytes as lower-case hex text.
final class ByteEncoder {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    private ByteEncoder() {
    }

    static String encode(byte[] bytes) {
        char[] text = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask drops the sign bits that the shift copies in, so negative bytes still index
            // 0 to 15.
            text[2 * i] = DIGITS[(bytes[i] >> 4) & 0xF];
            text[2 * i + 1] = DIGITS[bytes[i] & 0xF];
        }
        return new String(text);
    }
}
