/*
 * Reports the Pangle SDK's version by calling PAGSdk.getVersion directly, and passes the given
 * name to AdapterBase.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

// Adapter that PangleProbe's probes make for the Pangle SDK (PAGSdk and TTAdSdk).
public final class PangleAdapter extends AdapterBase {

    public PangleAdapter(String name) {
        super(name);
    }

    @Override
    public final String getSdkVersion() {
        return PAGSdk.getVersion();
    }
}
