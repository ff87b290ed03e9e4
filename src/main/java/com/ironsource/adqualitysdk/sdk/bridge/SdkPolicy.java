/*
 * Reads its flags from the settings values on every call, so later changes to that JSON are seen;
 * only the key is read once, in the constructor.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// The policy that the settings set for this app: whether the SDK runs its scripts, whether sessions are
// reported, and the app's key and secret.
public final class SdkPolicy extends AdapterBase {
    private final Settings settings;

    public SdkPolicy(Settings settings) {
        super(settings.getValues().optString("key", null));
        this.settings = settings;
    }

    @Override
    public boolean isEnabled() {
        // When the value is missing, the SDK counts as enabled.
        return settings.getValues().optBoolean("enabled", true);
    }

    @Override
    public boolean isReportable() {
        // When the value is missing, sessions are not reportable.
        return settings.getValues().optBoolean("reportable", false);
    }

    @Override
    public String getSecret() {
        // Null when the secret is absent.
        return settings.getValues().optString("secret", null);
    }
}
