/*
 * Lets the bridge detect the Inneractive SDK through a class reference and build its adapter,
 * which is given the same name that getProbeName returns.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.fyber.inneractive.sdk.external.InneractiveAdManager;

// Probe for the Inneractive SDK of Fyber: present when InneractiveAdManager loads; makes InneractiveAdapter
// under the name "Inneractive".
public final class InneractiveProbe extends BaseSdkProvider {

    @Override
    public final Class getTargetClass() {
        // Resolving this class fails at run time when the Inneractive SDK is absent.
        return InneractiveAdManager.class;
    }

    @Override
    public final String getProbeName() {
        return "Inneractive";
    }

    @Override
    public final AdapterBase createAdapter() {
        return new InneractiveAdapter(getProbeName());
    }
}
