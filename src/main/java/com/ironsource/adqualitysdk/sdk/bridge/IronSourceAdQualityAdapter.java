/*
 * Reports this SDK's own version by delegating to IronSourceAdQuality, under the name the probe
 * passes in.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

// Adapter that IronSourceAdQualityProbe makes for this SDK's own entry class.
public final class IronSourceAdQualityAdapter extends AdapterBase {

    public IronSourceAdQualityAdapter(String name) {
        super(name);
    }

    @Override
    public final String getSdkVersion() {
        // Read on every call; nothing is cached.
        return IronSourceAdQuality.getSDKVersion();
    }
}
