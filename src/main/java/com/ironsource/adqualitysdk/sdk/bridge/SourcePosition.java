/*
 * Immutable line and column of a script node; the column appears only in toString, which prints
 * line:column, for example 12:5.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// The source position a script node carries; Expression.getLine() and describe() read it.
public final class SourcePosition {

    private final int line;
    private final int column;

    public SourcePosition(int line, int column) {
        this.line = line;
        this.column = column;
    }

    public final int getLine() {
        return this.line;
    }

    @Override
    public final String toString() {
        return this.line + ":" + this.column;
    }
}
