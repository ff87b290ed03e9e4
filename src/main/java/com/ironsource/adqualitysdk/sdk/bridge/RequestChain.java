/*
 * Links campaigns child to parent, so a campaign's event handler overrides the handler of any
 * campaign it extends. findHandler walks from this link to the root and returns the first handler
 * found, or null. getKey gives the campaign id that ScriptContext uses as its log tag and its
 * registry key.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

// A campaign with the chain of campaigns it extends; an event's handler is looked up from the campaign up.
public final class RequestChain {
    private final Campaign campaign;
    private final RequestChain parent;

    public RequestChain(Campaign campaign, RequestChain parent) {
        this.campaign = campaign;
        this.parent = parent;
    }

    public String getKey() {
        return campaign.getId();
    }

    public Campaign getCampaign() {
        return campaign;
    }

    public RequestChain getParent() {
        return parent;
    }

    public Statement findHandler(String event) {
        for (RequestChain chain = this; chain != null; chain = chain.parent) {
            Statement handler = chain.campaign.getHandler(event);
            if (handler != null) {
                return handler;
            }
        }
        return null;
    }
}
