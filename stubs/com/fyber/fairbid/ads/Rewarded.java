// Stand-in for the Fyber FairBid ad SDK, not the real SDK: a plain replacement holding only what the project uses.
package com.fyber.fairbid.ads;

import com.fyber.fairbid.ads.rewarded.RewardedListener;

public final class Rewarded {
    private static volatile RewardedListener listener;

    private Rewarded() {
    }

    /**
     * Only stores the listener, last call wins; the SDK calls it on ad events, this never does.
     */
    public static void setRewardedListener(RewardedListener rewardedListener) {
        listener = rewardedListener;
    }

    public static RewardedListener getRewardedListener() {
        return listener;
    }
}
