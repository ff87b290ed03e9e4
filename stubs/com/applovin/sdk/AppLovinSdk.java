// Stand-in for the AppLovin ad SDK, not the real SDK: a plain replacement holding only what the project uses.
package com.applovin.sdk;

public class AppLovinSdk {
    /**
     * Returns one fixed string, not an installed SDK's version.
     */
    public static String getVersion() {
        return "0.0.0-stand-in";
    }
}
