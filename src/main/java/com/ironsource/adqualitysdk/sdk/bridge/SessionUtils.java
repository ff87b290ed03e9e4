/*
 * Raises the stored session count by one and records the given session's id.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Keeps count of the app's sessions in the SDK's store.
public final class SessionUtils {
    static final String SESSION_ID = "sessionId";
    static final String SESSION_COUNT = "sessionCount";

    private SessionUtils() {
    }

    public static void track(Session session) {
        Store store = SdkCore.getInstance().getStore();
        // Before the SDK has a store, nothing is counted.
        if (store == null) {
            return;
        }
        // Locks the store so two track calls cannot read the same count; this only holds against
        // other code that also locks the store.
        synchronized (store) {
            Object count = store.getStateValue(SESSION_COUNT);
            // A missing or non-number count starts from 0, so the first session stores 1.
            store.putStateValue(SESSION_COUNT, (count instanceof Number ? ((Number) count).intValue() : 0) + 1);
            store.putStateValue(SESSION_ID, session.getId());
        }
    }
}
