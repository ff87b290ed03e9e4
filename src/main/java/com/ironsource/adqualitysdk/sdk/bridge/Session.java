/*
 * Fixes its id, a random UUID, and its start time in wall-clock milliseconds when it is built;
 * each new Session has a new id.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.UUID;

// One run of the app with the SDK: its id and when it began.
public final class Session {
    private final String id = UUID.randomUUID().toString();
    private final long startTime = System.currentTimeMillis();

    public String getId() {
        return id;
    }

    public long getStartTime() {
        return startTime;
    }
}
