/*
 * Keeps two JSON objects as strings in one private SharedPreferences file: a state map that
 * changes one name at a time, and a settings object that is replaced whole. Every reader parses
 * the stored string again, so callers get a new JSONObject each time, and changing it does not
 * change what is stored. All public methods synchronize on the Store, so putStateValue's read,
 * change and write cannot interleave with another call on the same instance.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

// The SDK's state and the last settings it got, kept in the app's shared preferences.
public class Store {
    private static final String PREFERENCES = "adquality_store";
    private static final String STATE = "state";
    private static final String SETTINGS = "settings";
    private final SharedPreferences preferences;

    /**
     * Uses the application context, so the Store never holds on to an activity that passes itself
     * in.
     */
    public Store(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public synchronized JSONObject getSettingsJson() {
        return read(SETTINGS);
    }

    public synchronized void setSettingsJson(JSONObject settings) {
        // apply updates the in-memory value at once, so the next read sees it, and writes to disk
        // in the background.
        preferences.edit().putString(SETTINGS, settings.toString()).apply();
    }

    public synchronized Object getStateValue(String name) {
        return getStateJson().opt(name);
    }

    public synchronized void putStateValue(String name, Object value) {
        JSONObject state = getStateJson();
        try {
            state.put(name, value);
        } catch (JSONException e) {
            // If JSONObject rejects the value, for example a non-finite number, the stored state
            // stays as it was. A null value removes the name instead.
            return;
        }
        preferences.edit().putString(STATE, state.toString()).apply();
    }

    public synchronized JSONObject getStateJson() {
        return read(STATE);
    }

    public synchronized String getStateString() {
        return getStateJson().toString();
    }

    private JSONObject read(String key) {
        try {
            // A missing key reads as "{}", an empty object. Stored text that does not parse also
            // gives an empty object.
            return new JSONObject(preferences.getString(key, "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
