/*
 * Lets a caller detect the Vungle SDK through its entry class and then build a VungleAdapter for
 * it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.vungle.ads.VungleAds;

// Probe for the Vungle SDK: present when VungleAds loads; makes VungleAdapter under the name "Vungle".
public final class VungleProbe extends BaseSdkProvider {

    @Override
    public final Class getTargetClass() {
        return VungleAds.class;
    }

    @Override
    public final String getProbeName() {
        return "Vungle";
    }

    @Override
    public final AdapterBase createAdapter() {
        // The adapter takes the probe name as its own, so changing getProbeName() changes both.
        return new VungleAdapter(getProbeName());
    }
}
