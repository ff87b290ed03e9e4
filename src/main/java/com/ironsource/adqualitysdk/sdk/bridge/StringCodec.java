/*
 * Both methods return their argument unchanged, null included, so a name matches whether or not it
 * has gone through this codec.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// The form in which script nodes keep their names and literals. They are kept as they are:
// decode(encode(s)) gives s back.
public final class StringCodec {

    private StringCodec() {
    }

    public static String encode(String text) {
        return text;
    }

    public static String decode(String text) {
        return text;
    }
}
