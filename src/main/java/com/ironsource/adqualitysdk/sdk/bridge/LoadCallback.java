/*
 * Two-way callback: a success path with the result, and an error path with a message.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Gets the result of an AdContentLoader load, or why there is none.
public interface LoadCallback {
    void onLoaded(LoadResult result);

    /**
     * The error path also receives a LoadResult, so a failure can be reported with its search
     * data.
     */
    void onError(LoadResult result, String message);
}
