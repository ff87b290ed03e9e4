/*
 * Covers the FairBid and Vungle adapters. The SDK probes must find their target classes on the
 * classpath, registration must place the adapters that load into a ScriptRegistry under their
 * keys, and resolveClass must give null for a name it does not know. Each command is then run by
 * method name through TapjoyAdapterTest.command against objects built with the SDKs' own
 * constructors, and the result must be the value, or the very instance, stored in them.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static com.ironsource.adqualitysdk.sdk.bridge.TapjoyAdapterTest.command;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fyber.FairBid;
import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.ads.PlacementType;
import com.fyber.fairbid.ads.Rewarded;
import com.fyber.fairbid.ads.interstitial.InterstitialListener;
import com.fyber.fairbid.ads.rewarded.RewardedListener;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.MediationManager;
import com.fyber.fairbid.mediation.adapter.AdapterConfiguration;
import com.fyber.fairbid.mediation.config.MediationConfig;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.vungle.ads.VungleAds;
import com.vungle.ads.internal.model.AdPayload;
import com.vungle.ads.internal.model.AppNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

// The adapters' command keys and class names are hidden strings, so their handler maps cannot be built;
// the commands behind those keys are reached here directly, with the adapters' own guard counters running.
// InneractiveAdapter's hidden table is empty, so that class cannot even load.
@RunWith(RobolectricTestRunner.class)
public class FyberVungleAdaptersTest {

    @Test
    public void probesFindTheirSdksAndTheAdaptersThatLoadAreRegistered() {
        // Each row pairs a probe with the class it must report as its target.
        Object[][] probes = {
                {new FairBidProbe(), FairBid.class},
                {new VungleProbe(), VungleAds.class},
                {new InneractiveProbe(), InneractiveAdManager.class}};
        for (Object[] entry : probes) {
            BaseSdkProvider probe = (BaseSdkProvider) entry[0];
            assertTrue(probe.isPresent());
            assertSame(entry[1], probe.getTargetClass());
        }
        ScriptRegistry registry = new ScriptRegistry();
        // registerAdapters fills the given registry itself; the map is then read back by key.
        BaseSdkProvider.registerAdapters(registry);
        assertTrue(registry.getAdapters().get("FairBid") instanceof FairBidAdapter);
        assertTrue(registry.getAdapters().get("Vungle") instanceof VungleAdapter);
        // The Inneractive probe still reports its SDK present above, yet nothing is registered
        // under its key.
        assertFalse(registry.getAdapters().containsKey("Inneractive"));
    }

    @Test
    public void adaptersLeaveUnknownClassNamesUnresolved() {
        // An unknown name yields null rather than an exception, for both adapters.
        assertNull(new FairBidAdapter("FairBid").resolveClass("com.example.NotAnAdClass"));
        assertNull(new VungleAdapter("Vungle").resolveClass("com.example.NotAnAdClass"));
    }

    @Test
    public void fairBidCommandsReadImpressionConfigAndMediationState() throws Exception {
        // The constructor sets placement type, demand source and net payout; the setters below
        // fill the rendering SDK, variant and creative fields that the commands read back.
        ImpressionData impression = new ImpressionData(PlacementType.REWARDED, "exchange", 0.25);
        impression.setRenderingSdk("render", "1.2");
        impression.setVariantId("v7");
        impression.setCreative("cr-1", "shop.test", "camp-9");
        FairBid.AdsConfig config = new FairBid.AdsConfig();
        config.appId = "app-1";
        config.store = "play";
        // A one-element list, so assertSame can show the command hands back the very list the
        // MediationConfig was built with.
        List<AdapterConfiguration> configurations = Collections.singletonList(new AdapterConfiguration());
        com.fyber.fairbid.sdk.placements.Placement placement =
                new com.fyber.fairbid.sdk.placements.Placement("home", Constants.AdType.BANNER);
        Class<?> c = FairBidAdapter.class;
        // Two rounds, so every command also runs after each of the others has moved the counters.
        for (int round = 0; round < 2; round++) {
            assertEquals(PlacementType.REWARDED, command(c, "getPlacementType", impression));
            assertEquals("render", command(c, "getRenderingSdk", impression));
            assertEquals("1.2", command(c, "getRenderingSdkVersion", impression));
            assertEquals("exchange", command(c, "getDemandSource", impression));
            assertEquals("v7", command(c, "getVariantId", impression));
            // The command returns a boxed Double, and the zero delta asks for exactly 0.25.
            assertEquals(0.25, (Double) command(c, "getNetPayout", impression), 0.0);
            assertEquals("cr-1", command(c, "getCreativeId", impression));
            assertEquals("shop.test", command(c, "getAdvertiserDomain", impression));
            assertEquals("camp-9", command(c, "getCampaignId", impression));
            assertEquals("app-1", command(c, "getAppId", config));
            assertEquals("play", command(c, "getStore", config));
            assertSame(configurations, command(c, "getAdapterConfigurations", new MediationConfig(configurations)));
            assertSame(Constants.AdType.BANNER, command(c, "getAdType", placement));
            assertEquals("home", command(c, "getPlacementName", placement));
            // toPlacementType maps an AdType to the PlacementType of the same kind.
            assertSame(PlacementType.INTERSTITIAL, command(c, "toPlacementType", Constants.AdType.INTERSTITIAL));
            // This command takes no argument and must return the MediationManager singleton.
            MediationManager manager = (MediationManager) command(c, "getMediationManager");
            assertSame(MediationManager.Companion.getInstance(), manager);
            assertSame(manager.getPlacementsHandler(), command(c, "getPlacementsHandler", manager));
            // A name that matches no AdType gives null instead of the exception a plain enum
            // valueOf lookup would throw.
            assertNull(command(c, "toAdType", "NOT_AN_AD_TYPE"));
        }
    }

    @Test
    public void fairBidCommandsInstallTheScriptsListenersAndSeeTheSdkStarted() throws Exception {
        // Empty listeners suffice: only their identity is checked, through the SDK's static
        // getters.
        InterstitialListener interstitialListener = new InterstitialListener() {
        };
        RewardedListener rewardedListener = new RewardedListener() {
        };
        Class<?> c = FairBidAdapter.class;
        // Registering returns null; its effect shows only in the listeners the SDK reports
        // afterwards.
        assertNull(command(c, "registerInterstitialListener", interstitialListener));
        assertNull(command(c, "registerRewardedListener", rewardedListener));
        assertSame(interstitialListener, Interstitial.getInterstitialListener());
        assertSame(rewardedListener, Rewarded.getRewardedListener());
        // The started check runs after FairBid.start, so it reads the state that call leaves
        // behind.
        FairBid.start("app-1");
        assertEquals(true, command(c, "isFairBidStarted"));
    }

    @Test
    public void vungleCommandsReadPayloadAppAndPlacementData() throws Exception {
        AdPayload.TemplateSettings settings = new AdPayload.TemplateSettings();
        // The AdUnit carries the campaign and the template settings; the same instances are
        // expected back from the commands.
        AdPayload.AdUnit unit = new AdPayload.AdUnit("camp-3", settings);
        com.vungle.ads.internal.model.Placement placement =
                new com.vungle.ads.internal.model.Placement("REWARD-1", true);
        Class<?> c = VungleAdapter.class;
        // As with FairBid, the second round runs each command again after all the others.
        for (int round = 0; round < 2; round++) {
            assertSame(unit, command(c, "getAdUnit", new AdPayload(unit)));
            assertEquals("app-5", command(c, "getAppId", new AppNode("app-5")));
            assertEquals("https://cdn.test/a.zip",
                    command(c, "getUrl", new AdPayload.CacheableReplacement("https://cdn.test/a.zip")));
            assertEquals("camp-3", command(c, "getCampaign", unit));
            assertEquals("REWARD-1", command(c, "getReferenceId", placement));
            assertSame(settings, command(c, "getTemplateSettings", unit));
            // The placement was built with its second argument true, which isRewardedVideo reads
            // back.
            assertEquals(true, command(c, "isRewardedVideo", placement));
        }
    }
}
