/*
 * A single eager instance with one volatile slot, so an event sender set on one thread is seen by
 * the others. Until a sender is set, getEventSender returns null and Settings.sendLogEvent drops
 * its events.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// Where the runtime finds the services the host registers: the sender of script events.
public final class ServiceLocator {
    private static final ServiceLocator instance = new ServiceLocator();
    private volatile EventSender eventSender;

    private ServiceLocator() {
    }

    public static ServiceLocator getInstance() {
        return instance;
    }

    public EventSender getEventSender() {
        return eventSender;
    }

    public void setEventSender(EventSender eventSender) {
        this.eventSender = eventSender;
    }

    // The SDK watches the app only while it runs and its policy is active.
    public boolean isDisabled() {
        // Reads SdkCore's current instance on each call, so it follows a later start.
        return !SdkCore.getInstance().isActive();
    }
}
