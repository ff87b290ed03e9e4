package com.ironsource.adqualitysdk.sdk.bridge;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

// Adapter that ObfuscatedStringDecoder's probes make for the Pangle SDK (PAGSdk and TTAdSdk).
public final class ObfuscatedRecord extends AdapterBase {

    public ObfuscatedRecord(String name) {
        super(name);
    }

    @Override
    public final String getSdkVersion() {
        return PAGSdk.getVersion();
    }
}
