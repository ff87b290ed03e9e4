// Stand-in for the Fyber Marketplace (Inneractive) ad SDK, not the real SDK: a plain replacement holding only what the project uses.
package com.fyber.inneractive.sdk.external;

import com.fyber.inneractive.sdk.c.f;

public class InneractiveAdSpot {
    private InneractiveAdRequest currentProcessedRequest;
    private f adContent;
    private InneractiveUnitController selectedUnitController;

    public InneractiveAdRequest getCurrentProcessedRequest() {
        return currentProcessedRequest;
    }

    public f getAdContent() {
        return adContent;
    }

    public InneractiveUnitController getSelectedUnitController() {
        return selectedUnitController;
    }

    // Takes a request with the content it was answered with.
    public void setResponse(InneractiveAdRequest request, f adContent) {
        this.currentProcessedRequest = request;
        this.adContent = adContent;
    }

    /**
     * Each call replaces the selected controller here; the SDK keeps every added controller and
     * picks one.
     */
    public void addUnitController(InneractiveUnitController controller) {
        this.selectedUnitController = controller;
    }
}
