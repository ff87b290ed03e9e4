// Stand-in for the Yandex Mobile Ads SDK, not the real SDK: a plain replacement holding only what the project uses.
package com.yandex.mobile.ads.rewarded;

import com.yandex.mobile.ads.common.AdInfo;

public class RewardedAd {
    private final AdInfo info;
    private RewardedAdEventListener adEventListener;

    public RewardedAd(AdInfo info) {
        this.info = info;
    }

    public AdInfo getInfo() {
        return info;
    }

    /**
     * Only stored; Yandex calls it on shows, rewards.
     */
    public void setAdEventListener(RewardedAdEventListener adEventListener) {
        this.adEventListener = adEventListener;
    }
}
