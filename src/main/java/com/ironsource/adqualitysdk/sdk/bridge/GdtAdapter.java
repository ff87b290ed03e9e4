/*
 * Adds only the version lookup to AdapterBase, asking GDTAdSdk.getVersion afresh on each call.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.qq.e.comm.managers.GDTAdSdk;

// Adapter that GdtSdkProvider makes for the GDT SDK.
public final class GdtAdapter extends AdapterBase {

    public GdtAdapter(String name) {
        super(name);
    }

    @Override
    public final String getSdkVersion() {
        return GDTAdSdk.getVersion();
    }
}
