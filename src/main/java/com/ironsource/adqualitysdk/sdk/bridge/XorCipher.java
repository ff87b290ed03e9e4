/*
 * A caller takes lock, then steps position and step itself while it works on the array that
 * prepare returns.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Shared static state that the string decode helpers lock on while they loop; it holds no table and decodes nothing.
final class XorCipher {
    static final Object lock = new Object();
    static int position;
    static int step;

    // Copies the characters for the caller's loop; the key is not applied here.
    static char[] prepare(long key, char[] chars, int offset) {
        // clone() gives a new array, so the caller may overwrite it without changing chars.
        return chars == null ? new char[0] : chars.clone();
    }
}
