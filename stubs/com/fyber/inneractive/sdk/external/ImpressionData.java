// Stand-in for the Fyber Marketplace (Inneractive) ad SDK, not the real SDK: a plain replacement holding only what the project uses.
package com.fyber.inneractive.sdk.external;

/**
 * Holds only an advertiser domain here; the SDK's impression data carries more, such as pricing.
 */
public class ImpressionData {
    private String advertiserDomain;

    public String getAdvertiserDomain() {
        return advertiserDomain;
    }

    public void setAdvertiserDomain(String advertiserDomain) {
        this.advertiserDomain = advertiserDomain;
    }
}
