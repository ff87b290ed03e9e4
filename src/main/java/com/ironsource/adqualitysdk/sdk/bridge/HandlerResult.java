/*
 * Wraps one evaluation value and reads it by the script's rules of truth.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// The value one evaluation gives.
public final class HandlerResult {

    private final Object value;

    public HandlerResult(Object value) {
        this.value = value;
    }

    public final Object getValue() {
        return this.value;
    }

    // A result succeeds when its value counts as true in a script: not null, not false, not a zero
    // number and not an empty string.
    public final boolean isSuccess() {
        return asBoolean();
    }

    /**
     * For example, Integer 0 and 0.0 are false and 0.5 is true. Double.NaN is true because NaN !=
     * 0. "" is false but "false" is true. Any other object, such as an empty list, is true.
     */
    public final boolean asBoolean() {
        if (this.value == null) {
            return false;
        }
        if (this.value instanceof Boolean) {
            return (Boolean) this.value;
        }
        if (this.value instanceof Number) {
            return ((Number) this.value).doubleValue() != 0;
        }
        if (this.value instanceof String) {
            return !((String) this.value).isEmpty();
        }
        return true;
    }
}
