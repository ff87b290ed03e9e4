// Stand-in for the Yandex Mobile Ads SDK, not the real SDK: a plain replacement holding only what the project uses.
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

public class BannerAdView extends FrameLayout {
    private BannerAdEventListener bannerAdEventListener;

    public BannerAdView(Context context) {
        super(context);
    }

    /**
     * Stored, never called; Yandex calls it on events.
     */
    public void setBannerAdEventListener(BannerAdEventListener bannerAdEventListener) {
        this.bannerAdEventListener = bannerAdEventListener;
    }
}
