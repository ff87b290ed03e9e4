// Stand-in for the Chartboost ad SDK, not the real SDK: a plain replacement holding only what the project uses.
package com.chartboost.sdk;

public class Chartboost {
    /**
     * Returns one fixed string, not an installed SDK's version.
     */
    public static String getVersion() {
        return "0.0.0-stand-in";
    }
}
