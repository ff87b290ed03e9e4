// Stand-in for the Yandex Mobile Ads SDK, not the real SDK: a plain replacement holding only what the project uses.
package com.yandex.mobile.ads.common;

public class VideoController {
    private VideoEventListener videoEventListener;

    /**
     * Stored only; Yandex invokes it.
     */
    public void setVideoEventListener(VideoEventListener videoEventListener) {
        this.videoEventListener = videoEventListener;
    }
}
