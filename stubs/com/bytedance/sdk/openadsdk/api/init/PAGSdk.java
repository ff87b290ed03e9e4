// Stand-in for the Pangle ad SDK, not the real SDK: a plain replacement holding only what the project uses.
package com.bytedance.sdk.openadsdk.api.init;

public class PAGSdk {
    /**
     * Returns one fixed string, not an installed SDK's version.
     */
    public static String getVersion() {
        return "0.0.0-stand-in";
    }
}
