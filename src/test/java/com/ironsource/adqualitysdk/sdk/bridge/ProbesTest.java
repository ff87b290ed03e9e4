/*
 * Checks that every SDK probe reports its SDK as present and names the exact class it looks for.
 * It also checks that a probe whose class lookup fails with a linkage error reports the SDK as
 * absent. Finally, it checks that the registry filled by the probes holds an AppLovin adapter
 * whose version matches the SDK's. The probes are used only through BaseSdkProvider's isPresent
 * and getTargetClass and its static registerAdapters.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.amazon.device.ads.DTBAdRequest;
import com.applovin.sdk.AppLovinSdk;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.chartboost.sdk.Chartboost;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.MobileAds;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.qq.e.comm.managers.GDTAdSdk;

import io.bidmachine.BidMachine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Probe and adapter names are hidden strings; AppLovin's probe name is the only one that needs no table.
@RunWith(RobolectricTestRunner.class)
public class ProbesTest {

    @Test
    public void eachProbeFindsItsSdkClass() {
        // Each row pairs a probe with the class it must return. Two different probes both expect
        // IronSourceAdQuality, and Pangle has two nested probes.
        Object[][] probes = {
                {new AdMobProbe(), MobileAds.class},
                {new AdQualityProbe(), IronSourceAdQuality.class},
                {new AppLovinProbe(), AppLovinSdk.class},
                {new DtbProbe(), DTBAdRequest.class},
                {new IronSourceAdQualityProbe(), IronSourceAdQuality.class},
                {new GdtSdkProvider(), GDTAdSdk.class},
                {new AudienceNetworkProbe(), AdSettings.class},
                {new BidMachineProbe(), BidMachine.class},
                {new ChartboostProbe(), Chartboost.class},
                {new PangleProbe.PAGSdkProbe(), PAGSdk.class},
                {new PangleProbe.TTAdSdkProbe(), TTAdSdk.class}};
        for (Object[] entry : probes) {
            BaseSdkProvider probe = (BaseSdkProvider) entry[0];
            assertTrue(probe.isPresent());
            // assertSame demands the very same Class object, not just an equal name.
            assertSame(entry[1], probe.getTargetClass());
        }
    }

    @Test
    public void probeWhoseSdkClassDoesNotLoadReportsItAbsent() {
        // Only getTargetClass is overridden, and it throws NoClassDefFoundError, which is an
        // Error, not an Exception. The test passes only if isPresent catches it and answers false
        // instead of letting it escape.
        BaseSdkProvider probe = new BaseSdkProvider() {
            @Override
            public Class getTargetClass() {
                throw new NoClassDefFoundError("com/example/AbsentSdk");
            }
        };
        assertFalse(probe.isPresent());
    }

    @Test
    public void registryGetsTheAdapterOfEachProbeThatMakesOne() {
        ScriptRegistry registry = new ScriptRegistry();
        BaseSdkProvider.registerAdapters(registry);
        // The loop keeps the last AppLovinAdapter it meets. If none is registered, appLovin stays
        // null and the next assertion fails with a NullPointerException.
        AdapterBase appLovin = null;
        for (AdapterBase adapter : registry.getAdapters().values()) {
            appLovin = adapter instanceof AppLovinAdapter ? adapter : appLovin;
        }
        assertEquals(AppLovinSdk.getVersion(), appLovin.getSdkVersion());
    }
}
