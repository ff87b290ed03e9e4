package com.ironsource.adqualitysdk.sdk.bridge;

import com.facebook.ads.AdSettings;

// Adapter that AdSettingsDecoder makes for the Audience Network SDK.
public final class AdSettingsRecord extends AdapterBase {

    public AdSettingsRecord(String name) {
        super(name);
    }

    @Override
    public final String getSdkVersion() {
        return AdSettings.getVersion();
    }
}
