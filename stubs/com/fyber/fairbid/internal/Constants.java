// Stand-in for the Fyber FairBid ad SDK, not the real SDK: a plain replacement holding only what the project uses.
package com.fyber.fairbid.internal;

import com.fyber.fairbid.ads.PlacementType;

public final class Constants {
    private Constants() {
    }

    public enum AdType {
        UNKNOWN(null), BANNER(PlacementType.BANNER), INTERSTITIAL(PlacementType.INTERSTITIAL),
        REWARDED(PlacementType.REWARDED);

        private final PlacementType placementType;

        AdType(PlacementType placementType) {
            this.placementType = placementType;
        }

        public PlacementType getPlacementType() {
            return placementType;
        }
    }
}
