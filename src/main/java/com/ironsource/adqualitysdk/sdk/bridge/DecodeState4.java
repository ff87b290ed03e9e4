/*
 * Counters, a mask, keys and the current and previous chars that a decode keeps between steps; all
 * are static and shared, so they may change only while lock is held.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Shared static state that the string decode helpers lock on while they loop; it holds no table and decodes nothing.
final class DecodeState4 {
    static final Object lock = new Object();
    static int index;
    static int count;
    static int counter;
    static int step;
    static int position;
    static int mask;
    static int key;
    static int xorKey;
    static char current;
    static char previous;
}
