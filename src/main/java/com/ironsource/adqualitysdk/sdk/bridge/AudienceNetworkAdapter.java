/*
 * Reports the version from AdSettings.getVersion, read on each call.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.facebook.ads.AdSettings;

// Adapter that AudienceNetworkProbe makes for the Audience Network SDK.
public final class AudienceNetworkAdapter extends AdapterBase {

    public AudienceNetworkAdapter(String name) {
        super(name);
    }

    @Override
    public final String getSdkVersion() {
        return AdSettings.getVersion();
    }
}
