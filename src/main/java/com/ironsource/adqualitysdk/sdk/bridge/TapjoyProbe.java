/*
 * Tells the SDK how to find Tapjoy. The target class reference makes the runtime load Tapjoy's
 * class, and createAdapter builds a TapjoyAdapter named after the probe.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.tapjoy.Tapjoy;

// Probe for the Tapjoy SDK: present when Tapjoy loads; makes TapjoyAdapter under the name "Tapjoy".
public final class TapjoyProbe extends BaseSdkProvider {

    @Override
    public final Class getTargetClass() {
        return Tapjoy.class;
    }

    @Override
    public final String getProbeName() {
        return "Tapjoy";
    }

    @Override
    public final AdapterBase createAdapter() {
        return new TapjoyAdapter(getProbeName());
    }
}
