// Stand-in for the Yandex Mobile Ads SDK, not the real SDK: a plain replacement holding only what the project uses.
package com.yandex.mobile.ads.video.playback.model;

public class MediaFile {
    private final String url;

    public MediaFile(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
