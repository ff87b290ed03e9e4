// Stand-in for the Fyber FairBid ad SDK, not the real SDK: a plain replacement holding only what the project uses.
package com.fyber.fairbid.ads;

import com.fyber.fairbid.ads.interstitial.InterstitialListener;

public final class Interstitial {
    private static volatile InterstitialListener listener;

    private Interstitial() {
    }

    /**
     * Only stores the listener, last call wins; the SDK calls it on ad events, this never does.
     */
    public static void setInterstitialListener(InterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    public static InterstitialListener getInterstitialListener() {
        return listener;
    }
}
