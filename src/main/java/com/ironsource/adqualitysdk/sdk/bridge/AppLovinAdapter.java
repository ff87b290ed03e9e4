/*
 * Reports the version from AppLovinSdk.getVersion, read on each call.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.applovin.sdk.AppLovinSdk;

// Adapter that AppLovinProbe makes for the AppLovin SDK.
public final class AppLovinAdapter extends AdapterBase {

    public AppLovinAdapter(String name) {
        super(name);
    }

    @Override
    public final String getSdkVersion() {
        return AppLovinSdk.getVersion();
    }
}
