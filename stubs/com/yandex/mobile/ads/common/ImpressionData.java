// Stand-in for the Yandex Mobile Ads SDK, not the real SDK: a plain replacement holding only what the project uses.
package com.yandex.mobile.ads.common;

public class ImpressionData {
    private final String rawData;

    public ImpressionData(String rawData) {
        this.rawData = rawData;
    }

    public String getRawData() {
        return rawData;
    }
}
