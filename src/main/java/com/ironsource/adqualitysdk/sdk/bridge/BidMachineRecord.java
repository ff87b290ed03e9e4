package com.ironsource.adqualitysdk.sdk.bridge;

import io.bidmachine.BidMachine;

// Adapter that BidMachineDecoder makes for the BidMachine SDK.
public final class BidMachineRecord extends AdapterBase {

    public BidMachineRecord(String name) {
        super(name);
    }

    @Override
    public final String getSdkVersion() {
        return BidMachine.getVersion();
    }
}
