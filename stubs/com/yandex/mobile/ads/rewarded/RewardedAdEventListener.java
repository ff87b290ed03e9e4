// Stand-in for the Yandex Mobile Ads SDK, not the real SDK: a plain replacement holding only what the project uses.
package com.yandex.mobile.ads.rewarded;

public interface RewardedAdEventListener {
    void onAdShown();

    void onRewarded(Reward reward);
}
