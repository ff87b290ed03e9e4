// Stand-in for the Yandex Mobile Ads SDK, not the real SDK: a plain replacement holding only what the project uses.
package com.yandex.mobile.ads.video.playback.model;

public class VideoAd {
    private final MediaFile mediaFile;
    private final String info;

    public VideoAd(MediaFile mediaFile, String info) {
        this.mediaFile = mediaFile;
        this.info = info;
    }

    public MediaFile getMediaFile() {
        return mediaFile;
    }

    public String getInfo() {
        return info;
    }
}
