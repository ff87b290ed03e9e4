// Stand-in for the Fyber Marketplace (Inneractive) ad SDK, not the real SDK: a plain replacement holding only what the project uses.
package com.fyber.inneractive.sdk.external;

public class InneractiveContentController {
    public interface EventsListener {
    }

    protected EventsListener eventsListener;

    /**
     * Only stored here and never called; the SDK reports content events to it.
     */
    public void setEventsListener(EventsListener eventsListener) {
        this.eventsListener = eventsListener;
    }
}
