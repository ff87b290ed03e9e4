// Stand-in for the Amazon Publisher Services (DTB/APS) ad SDK, not the real SDK: a plain replacement holding only what the project uses.
package com.amazon.device.ads;

import org.json.JSONObject;

/**
 * No width, height or size constructor here, unlike the SDK's class; fields come only from
 * setters.
 */
public class DTBAdSize {
    private String slotUUID;

    public String getSlotUUID() {
        return slotUUID;
    }

    public void setSlotUUID(String slotUUID) {
        this.slotUUID = slotUUID;
    }

    private AdType adType;

    public AdType getDTBAdType() {
        return adType;
    }

    public void setDTBAdType(AdType adType) {
        this.adType = adType;
    }

    private JSONObject pubSettings;

    public JSONObject getPubSettings() {
        return pubSettings;
    }

    public void setPubSettings(JSONObject pubSettings) {
        this.pubSettings = pubSettings;
    }

    private boolean interstitialAd;

    public boolean isInterstitialAd() {
        return interstitialAd;
    }

    public void setInterstitialAd(boolean interstitialAd) {
        this.interstitialAd = interstitialAd;
    }
}
