// Stand-in for the Fyber FairBid ad SDK, not the real SDK: a plain replacement holding only what the project uses.
package com.fyber.fairbid.mediation.config;

import java.util.List;
import com.fyber.fairbid.mediation.adapter.AdapterConfiguration;

public class MediationConfig {
    private final List<AdapterConfiguration> adapterConfigurations;

    public MediationConfig(List<AdapterConfiguration> adapterConfigurations) {
        this.adapterConfigurations = adapterConfigurations;
    }

    public List<AdapterConfiguration> getAdapterConfigurations() {
        return adapterConfigurations;
    }
}
