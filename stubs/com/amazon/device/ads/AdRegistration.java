// Stand-in for the Amazon Publisher Services (DTB/APS) ad SDK, not the real SDK: a plain replacement holding only what the project uses.
package com.amazon.device.ads;

public class AdRegistration {
    /**
     * Returns one fixed string here, not the SDK's own version.
     */
    public static String getVersion() {
        return "0.0.0-stand-in";
    }

    private static String appKey;

    public static String getAppKey() {
        return appKey;
    }

    public static void setAppKey(String appKey) {
        AdRegistration.appKey = appKey;
    }
}
