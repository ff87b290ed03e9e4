// Stand-in for the Fyber FairBid ad SDK, not the real SDK: a plain replacement holding only what the project uses.
package com.fyber.fairbid.sdk.placements;

import com.fyber.fairbid.internal.Constants;

public class Placement {
    private final String name;
    private final Constants.AdType adType;

    public Placement(String name, Constants.AdType adType) {
        this.name = name;
        this.adType = adType;
    }

    public String getName() {
        return name;
    }

    public Constants.AdType getAdType() {
        return adType;
    }
}
