/*
 * Reports the Chartboost SDK's version through getSdkVersion; the name given by the probe passes
 * unchanged to AdapterBase.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.chartboost.sdk.Chartboost;

// Adapter that ChartboostProbe makes for the Chartboost SDK.
public final class ChartboostAdapter extends AdapterBase {

    public ChartboostAdapter(String name) {
        super(name);
    }

    @Override
    public final String getSdkVersion() {
        return Chartboost.getVersion();
    }
}
