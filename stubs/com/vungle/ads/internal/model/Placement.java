// Stand-in for the Vungle (Liftoff) ad SDK, not the real SDK: a plain replacement holding only what the project uses.
package com.vungle.ads.internal.model;

public class Placement {
    private final String referenceId;
    private final boolean rewardedVideo;

    public Placement(String referenceId, boolean rewardedVideo) {
        this.referenceId = referenceId;
        this.rewardedVideo = rewardedVideo;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public boolean isRewardedVideo() {
        return rewardedVideo;
    }
}
