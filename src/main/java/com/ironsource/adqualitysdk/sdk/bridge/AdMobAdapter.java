/*
 * The version is read from MobileAds.getVersion on each call. Extended adds no members and only
 * gives the probe a distinct type.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.google.android.gms.ads.MobileAds;

// Adapter that AdMobProbe makes for the Google Mobile Ads SDK; the probe makes Extended instead
// when the SDK's newer part is there.
public class AdMobAdapter extends AdapterBase {

    public AdMobAdapter(String name) {
        super(name);
    }

    @Override
    public String getSdkVersion() {
        return MobileAds.getVersion();
    }

    public static final class Extended extends AdMobAdapter {

        public Extended(String name) {
            super(name);
        }
    }
}
