/*
 * Checks under Robolectric that YandexSdkProvider finds the SDK by MobileAds, and that each
 * adapter command reads one field back out of a Yandex SDK object built in the test. Every command
 * is called through TapjoyAdapterTest.command with the adapter class, a command name and one
 * argument, and its result is compared with the value put into that object.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static com.ironsource.adqualitysdk.sdk.bridge.TapjoyAdapterTest.command;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.yandex.mobile.ads.common.AdInfo;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.video.playback.model.MediaFile;
import com.yandex.mobile.ads.video.playback.model.VideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The provider's names, the adapter's command keys and its class names are hidden strings; the commands
// behind those keys are reached here directly.
@RunWith(RobolectricTestRunner.class)
public class YandexAdapterTest {

    @Test
    public void providerFindsTheSdkPresentByItsTargetClass() {
        YandexSdkProvider provider = new YandexSdkProvider();
        assertTrue(provider.isPresent());
        assertSame(MobileAds.class, provider.getTargetClass());
    }

    @Test
    public void commandsReadAdInfoRewardAndVideoMedia() throws Exception {
        Class<?> c = YandexAdapter.class;
        AdInfo interstitialInfo = new AdInfo("R-M-1-2");
        AdInfo rewardedInfo = new AdInfo("R-M-3-4");
        MediaFile mediaFile = new MediaFile("https://ads.test/v.mp4");
        VideoAd videoAd = new VideoAd(mediaFile, "<VAST/>");

        assertEquals("R-M-1-2", command(c, "getAdUnitId", interstitialInfo));
        assertEquals("{\"revenue\":\"0.01\"}", command(c, "getImpressionRawData", new ImpressionData("{\"revenue\":\"0.01\"}")));
        // assertSame here requires the very AdInfo given to the ad's constructor, so a copy that
        // is only equal fails.
        assertSame(interstitialInfo, command(c, "getInterstitialAdInfo", new InterstitialAd(interstitialInfo)));
        assertSame(rewardedInfo, command(c, "getRewardedAdInfo", new RewardedAd(rewardedInfo)));
        Reward reward = new Reward(5, "coins");
        // The expected 5 is boxed to an Integer, so a Long or String amount fails.
        assertEquals(5, command(c, "getRewardAmount", reward));
        assertEquals("coins", command(c, "getRewardType", reward));
        // The MediaFile returned must be the one given to the VideoAd; the next line reads its URL
        // back.
        assertSame(mediaFile, command(c, "getMediaFile", videoAd));
        assertEquals("https://ads.test/v.mp4", command(c, "getMediaFileUrl", mediaFile));
        // The VAST text given as the VideoAd's second argument must come back unchanged.
        assertEquals("<VAST/>", command(c, "getVideoAdInfo", videoAd));
    }
}
