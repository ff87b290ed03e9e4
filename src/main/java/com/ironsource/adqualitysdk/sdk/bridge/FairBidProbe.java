/*
 * Fills BaseSdkProvider's three overrides: FairBid.class as the class to look for, a fixed name,
 * and a factory. The factory passes the name to FairBidAdapter through getProbeName, so changing
 * the name in one place changes both.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.fyber.FairBid;

// Probe for the FairBid SDK: present when FairBid loads; makes FairBidAdapter under the name "FairBid".
public final class FairBidProbe extends BaseSdkProvider {

    @Override
    public final Class getTargetClass() {
        return FairBid.class;
    }

    @Override
    public final String getProbeName() {
        return "FairBid";
    }

    @Override
    public final AdapterBase createAdapter() {
        return new FairBidAdapter(getProbeName());
    }
}
