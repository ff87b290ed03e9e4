// Stand-in for the Fyber Marketplace (Inneractive) ad SDK, not the real SDK: a plain replacement holding only what the project uses.
package com.fyber.inneractive.sdk.external;

public class InneractiveUnitController {
    public interface EventsListener {
    }

    public static class EventsListenerAdapter implements EventsListener {
    }

    private InneractiveContentController selectedContentController;

    public InneractiveContentController getSelectedContentController() {
        return selectedContentController;
    }

    public void addContentController(InneractiveContentController controller) {
        this.selectedContentController = controller;
    }
}
