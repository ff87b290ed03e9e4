// Stand-in for the Fyber FairBid ad SDK, not the real SDK: a plain replacement holding only what the project uses.
package com.fyber;

public final class FairBid {
    private static volatile boolean started;

    // The app's ads settings.
    public static class AdsConfig {
        public String appId;
        public String store;
    }

    private FairBid() {
    }

    /**
     * Only records whether appId is non-null; the SDK's start initializes mediation.
     */
    public static void start(String appId) {
        started = appId != null;
    }

    public static boolean assertStarted() {
        return started;
    }
}
