// Stand-in for the Amazon Publisher Services (DTB/APS) ad SDK, not the real SDK: a plain replacement holding only what the project uses.
package com.amazon.aps.ads;

import com.amazon.aps.ads.model.ApsAdFormat;
import com.amazon.device.ads.DTBAdView;

/**
 * Every field here stays null until its setter runs; the SDK fills an ApsAd from the bid it
 * received.
 */
public class ApsAd {
    private ApsAdRequest apsAdRequest;

    public ApsAdRequest getApsAdRequest() {
        return apsAdRequest;
    }

    public void setApsAdRequest(ApsAdRequest apsAdRequest) {
        this.apsAdRequest = apsAdRequest;
    }

    private String bidInfo;

    public String getBidInfo() {
        return bidInfo;
    }

    public void setBidInfo(String bidInfo) {
        this.bidInfo = bidInfo;
    }

    private String pricePoint;

    public String getPricePoint() {
        return pricePoint;
    }

    public void setPricePoint(String pricePoint) {
        this.pricePoint = pricePoint;
    }

    private String slotUuid;

    public String getSlotUuid() {
        return slotUuid;
    }

    public void setSlotUuid(String slotUuid) {
        this.slotUuid = slotUuid;
    }

    private ApsAdFormat apsAdFormat;

    public ApsAdFormat getApsAdFormat() {
        return apsAdFormat;
    }

    public void setApsAdFormat(ApsAdFormat apsAdFormat) {
        this.apsAdFormat = apsAdFormat;
    }

    private ApsAdRequest adLoader;

    public ApsAdRequest getAdLoader() {
        return adLoader;
    }

    public void setAdLoader(ApsAdRequest adLoader) {
        this.adLoader = adLoader;
    }

    private DTBAdView adView;

    public DTBAdView getAdView() {
        return adView;
    }

    public void setAdView(DTBAdView adView) {
        this.adView = adView;
    }
}
