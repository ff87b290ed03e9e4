/*
 * Callback contract in which each method adds one kind of run record to a shared JSONObject root,
 * keyed by an identifier of type K and carrying metadata of type T.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

// Writes the records of a run (start, end, error, data, skip, retry, result, flush) into a JSON root.
public interface JsonEventHandler<K, T> {
    void writeStart(JSONObject root, K identifier, T metaData);

    void writeEnd(JSONObject root, K identifier, T metaData);

    /**
     * Error, input and result are plain Object, so any value type can be passed.
     */
    void writeError(JSONObject root, K identifier, Object error, T metaData);

    void writeData(JSONObject root, K identifier, Object input, T metaData);

    void writeSkip(JSONObject root, K identifier, T metaData);

    void writeRetry(JSONObject root, K identifier, T metaData);

    void writeResult(JSONObject root, K identifier, Object result, T metaData);

    void writeFlush(JSONObject root, K identifier, T metaData);
}
