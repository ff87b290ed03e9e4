// Stand-in for the Vungle (Liftoff) ad SDK, not the real SDK: a plain replacement holding only what the project uses.
package com.vungle.ads.internal.model;

public class AppNode {
    private final String appId;

    public AppNode(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
