// Stand-in for the Amazon Publisher Services (DTB/APS) ad SDK, not the real SDK: a plain replacement holding only what the project uses.
package com.amazon.aps.ads;

import android.content.Context;

import com.amazon.device.ads.DTBAdView;

/**
 * Only forwards the context here and renders no ad, unlike the SDK's view.
 */
public class ApsAdView extends DTBAdView {
    public ApsAdView(Context context) {
        super(context);
    }
}
