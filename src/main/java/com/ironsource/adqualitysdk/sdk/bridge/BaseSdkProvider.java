package com.ironsource.adqualitysdk.sdk.bridge;

// Probe for one ad SDK that an app may carry: the SDK's name, its target class, the probe's name
// and the adapter it makes. Subclasses override one of several names for each role; each
// name hands on to the one below it, so callers use the first name of a role.
public abstract class BaseSdkProvider {

    public String getSdkName() {
        return getName();
    }

    public String getName() {
        return decodeLabel();
    }

    public String decodeLabel() {
        return null;
    }

    public Class getTargetClass() {
        return getSdkClass();
    }

    public Class getSdkClass() {
        return null;
    }

    public String getProbeName() {
        return getVersion();
    }

    public String getVersion() {
        return decodeTag();
    }

    public String decodeTag() {
        return null;
    }

    public AdapterBase createAdapter() {
        return getConfig();
    }

    public AdapterBase getConfig() {
        return createRecord();
    }

    public AdapterBase createRecord() {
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
                new IronSourceAdQualityProbe(), new YandexSdkProvider(), new GdtSdkProvider(), new AdSettingsDecoder(),
                new BidMachineDecoder(), new ChartboostDecoder(), new ObfuscatedStringDecoder.PageLookupDecoder(),
                new ObfuscatedStringDecoder.ClassNameDecoder(), new FairBidProbe(), new VungleProbe(),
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
