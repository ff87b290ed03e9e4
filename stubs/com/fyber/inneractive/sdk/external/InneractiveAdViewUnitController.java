// Stand-in for the Fyber Marketplace (Inneractive) ad SDK, not the real SDK: a plain replacement holding only what the project uses.
package com.fyber.inneractive.sdk.external;

public class InneractiveAdViewUnitController extends InneractiveUnitController {
    private InneractiveAdSpot adSpot;

    public InneractiveAdSpot getAdSpot() {
        return adSpot;
    }

    public void setAdSpot(InneractiveAdSpot adSpot) {
        this.adSpot = adSpot;
    }
}
