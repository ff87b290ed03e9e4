/*
 * A class with only a private constructor, so it is never instantiated.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// The value of a script call that gave nothing; only undef.class is used.
final class undef {
    private undef() {
    }
}
