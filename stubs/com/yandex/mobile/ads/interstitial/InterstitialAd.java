// Stand-in for the Yandex Mobile Ads SDK, not the real SDK: a plain replacement holding only what the project uses.
package com.yandex.mobile.ads.interstitial;

import com.yandex.mobile.ads.common.AdInfo;

public class InterstitialAd {
    private final AdInfo info;
    private InterstitialAdEventListener adEventListener;

    public InterstitialAd(AdInfo info) {
        this.info = info;
    }

    public AdInfo getInfo() {
        return info;
    }

    /**
     * Only stored; Yandex calls it on show and dismiss.
     */
    public void setAdEventListener(InterstitialAdEventListener adEventListener) {
        this.adEventListener = adEventListener;
    }
}
