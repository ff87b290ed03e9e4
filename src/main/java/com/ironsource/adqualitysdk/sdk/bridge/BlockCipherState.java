/*
 * Holds a lock and static counters and block halves, left and right, that block decode helpers
 * share, along with key-schedule and round methods. Because the fields are static, each caller
 * must hold lock while it uses them, or one decode's counters would overwrite another's.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Shared static state that the string decode helpers lock on while they loop; it holds no table and decodes nothing.
final class BlockCipherState {
    static final Object lock = new Object();
    static int index;
    static int blockIndex;
    static int position;
    static int left;
    static int right;

    // Key schedule steps of the block decode helpers: they leave the keys as they are (nothing is decoded here).
    static void expandKey(int[] keys) {
    }

    static void mixKeys(int[] keys) {
    }

    static void reverseKeys(int[] keys) {
    }

    static void setKey(int[] keys) {
    }

    static void transformKeys(int[] keys) {
    }

    static void transform(int[] keys) {
    }

    // Round functions: they give 0, so a block passes through unchanged.
    static int f(int value) {
        return 0;
    }

    static int feistel(int value) {
        return 0;
    }

    static int mix(int value) {
        return 0;
    }

    static int roundFunction(int value) {
        return 0;
    }

    static int transform(int value) {
        return 0;
    }
}
