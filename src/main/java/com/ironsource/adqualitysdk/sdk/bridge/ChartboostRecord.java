package com.ironsource.adqualitysdk.sdk.bridge;

import com.chartboost.sdk.Chartboost;

// Adapter that ChartboostDecoder makes for the Chartboost SDK.
public final class ChartboostRecord extends AdapterBase {

    public ChartboostRecord(String name) {
        super(name);
    }

    @Override
    public final String getSdkVersion() {
        return Chartboost.getVersion();
    }
}
