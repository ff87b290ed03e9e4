/*
 * Turns a LoadResult's search and data into a JSON string; a put that throws JSONException is
 * skipped, and the string keeps whatever keys were written before it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONException;
import org.json.JSONObject;

// A load result as JSON text, for the log.
final class ResultSerializer {
    private ResultSerializer() {
    }

    static String serialize(LoadResult result) {
        JSONObject json = new JSONObject();
        try {
            json.put("search", result.getSearch());
            json.put("data", result.getData());
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}
