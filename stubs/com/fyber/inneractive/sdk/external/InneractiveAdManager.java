// Stand-in for the Fyber Marketplace (Inneractive) ad SDK, not the real SDK: a plain replacement holding only what the project uses.
package com.fyber.inneractive.sdk.external;

public final class InneractiveAdManager {
    private InneractiveAdManager() {
    }

    /**
     * Returns one fixed string, not the SDK's own version.
     */
    public static String getVersion() {
        return "0.0.0-stand-in";
    }
}
