/*
 * Built once from the app's values and the settings; it keeps only the application context and
 * makes its own Session and ScriptRegistry, which live as long as it does. Campaigns and hosts are
 * read from settings on every call, so they follow whatever settings returns.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

import java.util.Map;

// What the app told the SDK at start (app key, user id, token) with the settings' campaigns and hosts,
// the current session and the registry of adapters and scripts.
public class DataSource {
    private final Context context;
    private final String appKey;
    private final String userId;
    private final String token;
    private final Settings settings;
    private final Session session = new Session();
    private final ScriptRegistry registry = new ScriptRegistry();

    public DataSource(Context context, String appKey, String userId, String token, Settings settings) {
        // Only the application context is kept, so a passed Activity is not held alive.
        this.context = context.getApplicationContext();
        this.appKey = appKey;
        this.userId = userId;
        this.token = token;
        this.settings = settings;
    }

    public Session getCurrentSession() {
        return session;
    }

    public ScriptRegistry getRegistry() {
        return registry;
    }

    public Map<String, Campaign> getCampaigns() {
        return settings.getCampaigns();
    }

    public String getAppKey() {
        return appKey;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getBundleId() {
        // Read from ApplicationInfo, while getPackageName asks the context directly.
        return context.getApplicationInfo().packageName;
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    // The host that the settings give for a key, or null.
    public String resolve(String key) {
        // A missing "hosts" object also gives null; e.g. hosts {"api":"h1"} gives "h1" for key
        // "api" and null for key "cdn".
        return settings.getValues().optJSONObject("hosts") != null
                ? settings.getValues().optJSONObject("hosts").optString(key, null) : null;
    }
}
