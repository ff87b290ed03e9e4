/*
 * Static helpers that copy JSON and build a touch record. Each returns a new JSONObject rather
 * than its argument, and JSON errors are swallowed rather than thrown.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONException;
import org.json.JSONObject;

// JSON helpers of the runtime.
public final class JsonUtils {
    private JsonUtils() {
    }

    // A copy of the settings' values; no settings give an empty object.
    public static JSONObject toJsonObject(Settings settings) {
        return settings == null ? new JSONObject() : copy(settings.getValues());
    }

    /**
     * Deep copy made by serialising to text and parsing it back, so later edits to either object
     * do not affect the other. Unlike toJsonObject, a null input gives null.
     */
    public static JSONObject copy(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    // The last touch: two coordinates, its down time and its event time.
    public static JSONObject buildJson(Object x, Object y, long downTime, Object eventTime) {
        JSONObject json = new JSONObject();
        try {
            // A failed put, such as one with a non-finite double, stops filling but still returns
            // the partly built object.
            json.put("x", x);
            json.put("y", y);
            json.put("downTime", downTime);
            json.put("eventTime", eventTime);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
