/*
 * fromValue makes a new instance on each call and equals is not overridden, so two InfoTypes with
 * the same value are different objects.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// An info code that a script stores in its state, by its number.
public final class InfoType {
    private final int value;

    private InfoType(int value) {
        this.value = value;
    }

    public static InfoType fromValue(int value) {
        return new InfoType(value);
    }

    public int getValue() {
        return value;
    }
}
