// Stand-in for the Yandex Mobile Ads SDK, not the real SDK: a plain replacement holding only what the project uses.
package com.yandex.mobile.ads.common;

public final class MobileAds {
    private MobileAds() {
    }

    /**
     * Fixed value; Yandex reports its real version.
     */
    public static String getLibraryVersion() {
        return "0.0.0-stand-in";
    }
}
