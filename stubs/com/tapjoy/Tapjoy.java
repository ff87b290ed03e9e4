// Stand-in for the Tapjoy ad SDK, not the real SDK: a plain replacement holding only what the project uses.
package com.tapjoy;

public final class Tapjoy {
    private Tapjoy() {
    }

    /**
     * Fixed value here; Tapjoy reports its real SDK version.
     */
    public static String getVersion() {
        return "0.0.0-stand-in";
    }
}
