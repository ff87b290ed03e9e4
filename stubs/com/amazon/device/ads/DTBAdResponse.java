// Stand-in for the Amazon Publisher Services (DTB/APS) ad SDK, not the real SDK: a plain replacement holding only what the project uses.
package com.amazon.device.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Getters here return only what setters stored, null by default; the SDK fills a response from its
 * bid.
 */
public class DTBAdResponse {
    private String bidId;

    public String getBidId() {
        return bidId;
    }

    public void setBidId(String bidId) {
        this.bidId = bidId;
    }

    private String crid;

    public String getCrid() {
        return crid;
    }

    public void setCrid(String crid) {
        this.crid = crid;
    }

    private String impressionUrl;

    public String getImpressionUrl() {
        return impressionUrl;
    }

    public void setImpressionUrl(String impressionUrl) {
        this.impressionUrl = impressionUrl;
    }

    private HashMap<String, Object> renderingMap;

    public HashMap<String, Object> getRenderingMap() {
        return renderingMap;
    }

    public void setRenderingMap(HashMap<String, Object> renderingMap) {
        this.renderingMap = renderingMap;
    }

    private Bundle renderingBundle;

    public Bundle getRenderingBundle() {
        return renderingBundle;
    }

    public void setRenderingBundle(Bundle renderingBundle) {
        this.renderingBundle = renderingBundle;
    }

    private Map<String, String> defaultVideoAdsRequestCustomParams;

    public Map<String, String> getDefaultVideoAdsRequestCustomParams() {
        return defaultVideoAdsRequestCustomParams;
    }

    public void setDefaultVideoAdsRequestCustomParams(Map<String, String> defaultVideoAdsRequestCustomParams) {
        this.defaultVideoAdsRequestCustomParams = defaultVideoAdsRequestCustomParams;
    }

    private List<DTBAdSize> dtbAds;

    public List<DTBAdSize> getDTBAds() {
        return dtbAds;
    }

    public void setDTBAds(List<DTBAdSize> dtbAds) {
        this.dtbAds = dtbAds;
    }

    private final Map<DTBAdSize, String> pricePoints = new HashMap<>();

    public String getPricePoints(DTBAdSize size) {
        return pricePoints.get(size);
    }

    public void setPricePoints(DTBAdSize size, String pricePoints) {
        this.pricePoints.put(size, pricePoints);
    }
}
