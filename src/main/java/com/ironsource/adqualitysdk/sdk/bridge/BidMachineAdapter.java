/*
 * Reports the BidMachine SDK's version through getSdkVersion; the name given by the probe passes
 * unchanged to AdapterBase.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import io.bidmachine.BidMachine;

// Adapter that BidMachineProbe makes for the BidMachine SDK.
public final class BidMachineAdapter extends AdapterBase {

    public BidMachineAdapter(String name) {
        super(name);
    }

    @Override
    public final String getSdkVersion() {
        return BidMachine.getVersion();
    }
}
