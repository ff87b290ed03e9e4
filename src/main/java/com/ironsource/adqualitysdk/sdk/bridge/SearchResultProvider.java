/*
 * Builds a LoadResult from the current store's settings JSON on each call to get.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Locale;

// Finds the settings values whose names hold the search (any case), adds the caller's extras, and gives
// null when nothing matches.
final class SearchResultProvider implements AdContentLoader.ResultProvider {
    private final JSONObject extras;
    private final String search;

    SearchResultProvider(JSONObject extras, String search) {
        this.extras = extras;
        this.search = search;
    }

    @Override
    public LoadResult get() {
        // Read at call time, so a provider used before start sees an empty settings object and
        // gives null.
        Store store = SdkCore.getInstance().getStore();
        JSONObject settings = store != null ? store.getSettingsJson() : new JSONObject();
        JSONObject data = new JSONObject();
        try {
            for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Matches by substring in Locale.ROOT lower case: a search of Ad matches adUnit
                // and headline.
                if (key.toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT))) {
                    data.put(key, settings.get(key));
                }
            }
            // Extras are added only when something matched, so extras alone never give a result.
            if (data.length() == 0) {
                return null;
            }
            if (extras != null) {
                for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // An extra with the same name as a matched setting replaces it.
                    data.put(key, extras.get(key));
                }
            }
        } catch (JSONException e) {
            // Any JSON error drops the whole result.
            return null;
        }
        return new LoadResult(search, data);
    }
}
