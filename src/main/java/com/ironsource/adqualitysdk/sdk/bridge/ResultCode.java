/*
 * Wraps an int code. fromValue builds a new object on every call and equals is not overridden, so
 * compare codes by getValue, not by identity or equals.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// The result code of an ad session that a script records, by its number.
public final class ResultCode {
    private final int value;

    private ResultCode(int value) {
        this.value = value;
    }

    public static ResultCode fromValue(int value) {
        return new ResultCode(value);
    }

    public int getValue() {
        return value;
    }
}
