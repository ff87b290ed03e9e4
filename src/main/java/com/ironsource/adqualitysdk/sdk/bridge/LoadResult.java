/*
 * Immutable pair of a search string and a JSON object; both are final, and the getters return the
 * stored references without copying.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

// What a search found: the search and the matching values with the caller's extras.
public final class LoadResult {
    private final String search;
    private final JSONObject data;

    public LoadResult(String search, JSONObject data) {
        this.search = search;
        this.data = data;
    }

    public String getSearch() {
        return search;
    }

    public JSONObject getData() {
        return data;
    }
}
