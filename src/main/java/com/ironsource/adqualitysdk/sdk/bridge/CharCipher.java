/*
 * index is the one static loop counter for all callers, so it may change only under lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Shared static state that the string decode helpers lock on while they loop; it holds no table and decodes nothing.
final class CharCipher {
    static final Object lock = new Object();
    static int index;
}
