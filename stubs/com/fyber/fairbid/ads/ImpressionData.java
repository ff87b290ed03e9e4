// Stand-in for the Fyber FairBid ad SDK, not the real SDK: a plain replacement holding only what the project uses.
package com.fyber.fairbid.ads;

/**
 * Filled here by hand through the constructor and setters, unset fields staying null; the SDK
 * hands out impression data it filled itself.
 */
public class ImpressionData {
    private PlacementType placementType;
    private String renderingSdk;
    private String renderingSdkVersion;
    private String demandSource;
    private String variantId;
    private double netPayout;
    private String creativeId;
    private String advertiserDomain;
    private String campaignId;

    public ImpressionData(PlacementType placementType, String demandSource, double netPayout) {
        this.placementType = placementType;
        this.demandSource = demandSource;
        this.netPayout = netPayout;
    }

    public PlacementType getPlacementType() {
        return placementType;
    }

    public String getRenderingSdk() {
        return renderingSdk;
    }

    public String getRenderingSdkVersion() {
        return renderingSdkVersion;
    }

    public void setRenderingSdk(String renderingSdk, String renderingSdkVersion) {
        this.renderingSdk = renderingSdk;
        this.renderingSdkVersion = renderingSdkVersion;
    }

    public String getDemandSource() {
        return demandSource;
    }

    public String getVariantId() {
        return variantId;
    }

    public void setVariantId(String variantId) {
        this.variantId = variantId;
    }

    public double getNetPayout() {
        return netPayout;
    }

    public String getCreativeId() {
        return creativeId;
    }

    public String getAdvertiserDomain() {
        return advertiserDomain;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public void setCreative(String creativeId, String advertiserDomain, String campaignId) {
        this.creativeId = creativeId;
        this.advertiserDomain = advertiserDomain;
        this.campaignId = campaignId;
    }
}
