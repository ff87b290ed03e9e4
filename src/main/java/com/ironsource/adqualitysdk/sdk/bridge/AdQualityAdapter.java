/*
 * Reports the version constant from getSDKVersion, so scripts read this SDK's version like any
 * other adapter's.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

// Adapter that AdQualityProbe makes for this SDK's own entry class.
public final class AdQualityAdapter extends AdapterBase {

    public AdQualityAdapter(String name) {
        super(name);
    }

    @Override
    public final String getSdkVersion() {
        return IronSourceAdQuality.getSDKVersion();
    }
}
