/*
 * Only fields: a lock and static ints and chars that a decode keeps between its steps. Because
 * every thread shares them, they must be read and written only while lock is held.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Shared static state that the string decode helpers lock on while they loop; it holds no table and decodes nothing.
final class CipherState2 {
    static final Object lock = new Object();
    static int index;
    static int pos;
    static int first;
    static int second;
    static int firstRow;
    static int firstColumn;
    static int secondRow;
    static int secondColumn;
    static int row1;
    static int row2;
    static int col1;
    static int col2;
    static int rowA;
    static int rowB;
    static int colA;
    static int colB;
    static char charA;
    static char charB;
}
