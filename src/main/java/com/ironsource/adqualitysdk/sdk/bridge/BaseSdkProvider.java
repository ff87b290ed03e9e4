/*
 * Each subclass overrides the four getters for its SDK; registerAdapters walks a fixed list of
 * probes, asks isPresent, and for each present SDK builds an adapter and stores it in the registry
 * under the adapter's own name. The defaults return null, so a subclass that does not override
 * getTargetClass counts as absent.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Probe for one ad SDK that an app may carry: the SDK's name, its target class, the probe's name
// and the adapter it makes.
public abstract class BaseSdkProvider {

    public String getSdkName() {
        return null;
    }

    public Class getTargetClass() {
        return null;
    }

    public String getProbeName() {
        return null;
    }

    public AdapterBase createAdapter() {
        return null;
    }

    // The SDK is there when its target class loads.
    public boolean isPresent() {
        try {
            return getTargetClass() != null;
        } catch (LinkageError e) {
            return false;
        }
    }

    // Registers, under its name, the adapter of each probe whose SDK the app carries; a probe that
    // fails is left out and reported.
    public static void registerAdapters(ScriptRegistry registry) {
        BaseSdkProvider[] probes = {new AdMobProbe(), new AdQualityProbe(), new AppLovinProbe(), new DtbProbe(),
                new IronSourceAdQualityProbe(), new YandexSdkProvider(), new GdtSdkProvider(), new AudienceNetworkProbe(),
                new BidMachineProbe(), new ChartboostProbe(), new PangleProbe.PAGSdkProbe(),
                new PangleProbe.TTAdSdkProbe(), new FairBidProbe(), new VungleProbe(),
                new InneractiveProbe(), new TapjoyProbe()};
        for (BaseSdkProvider probe : probes) {
            try {
                if (probe.isPresent()) {
                    AdapterBase adapter = probe.createAdapter();
                    registry.register(adapter.getName(), adapter);
                }
            } catch (Throwable thrown) {
                ErrorReporter.logError(probe.getClass().getSimpleName(), "probe failed", thrown);
            }
        }
    }
}
