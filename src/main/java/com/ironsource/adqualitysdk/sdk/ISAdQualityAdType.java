/*
 * fromInt scans values() in order and returns the first match. A number that no type has, such as
 * 7, gives UNKNOWN, the same result as -1.
 */
package com.ironsource.adqualitysdk.sdk;

// The ad formats that the SDK tells apart, by the number a script or adapter passes.
public enum ISAdQualityAdType {
    UNKNOWN(-1),
    INTERSTITIAL(0),
    REWARDED_VIDEO(1),
    BANNER(2),
    NATIVE(3);

    private final int value;

    ISAdQualityAdType(int value) {
        this.value = value;
    }

    public static ISAdQualityAdType fromInt(int value) {
        for (ISAdQualityAdType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
