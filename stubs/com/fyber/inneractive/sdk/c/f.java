// Stand-in for the Fyber Marketplace (Inneractive) ad SDK, not the real SDK: a plain replacement holding only what the project uses.
package com.fyber.inneractive.sdk.c;

// The ad content of a spot.
public class f {
    private final boolean fullscreenAd;
    private final boolean videoAd;
    private final String clickThroughUrl;

    public f(boolean fullscreenAd, boolean videoAd, String clickThroughUrl) {
        this.fullscreenAd = fullscreenAd;
        this.videoAd = videoAd;
        this.clickThroughUrl = clickThroughUrl;
    }

    public boolean isFullscreenAd() {
        return fullscreenAd;
    }

    public boolean isVideoAd() {
        return videoAd;
    }

    public String getClickThroughUrl() {
        return clickThroughUrl;
    }
}
