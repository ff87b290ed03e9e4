// Stand-in for the Yandex Mobile Ads SDK (its com.monetization part), not the real SDK: a plain replacement holding only what the project uses.
package com.monetization.ads.base.model.reward;

public class RewardData {
}
