// Stand-in for the Fyber FairBid ad SDK, not the real SDK: a plain replacement holding only what the project uses.
package com.fyber.fairbid.mediation;

import com.fyber.fairbid.sdk.placements.PlacementsHandler;

public class MediationManager {
    public static final Companion Companion = new Companion();

    private static final MediationManager instance = new MediationManager();

    /**
     * Its PlacementsHandler has no members here, so it tracks no placements, unlike the SDK's.
     */
    private final PlacementsHandler placementsHandler = new PlacementsHandler();

    public static final class Companion {
        private Companion() {
        }

        public MediationManager getInstance() {
            return instance;
        }
    }

    public PlacementsHandler getPlacementsHandler() {
        return placementsHandler;
    }
}
