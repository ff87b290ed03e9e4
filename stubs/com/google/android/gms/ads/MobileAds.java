// Stand-in for the Google Mobile Ads ad SDK, not the real SDK: a plain replacement holding only what the project uses.
package com.google.android.gms.ads;

public class MobileAds {
    /**
     * Fixed value here; the real SDK reports its own version.
     */
    public static String getVersion() {
        return "0.0.0-stand-in";
    }
}
