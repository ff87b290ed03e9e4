// Stand-in for the Amazon Publisher Services (DTB/APS) ad SDK, not the real SDK: a plain replacement holding only what the project uses.
package com.amazon.device.ads;

import android.content.Context;
import android.view.View;

/**
 * A plain View here, so it renders nothing, unlike the SDK's ad view.
 */
public class DTBAdView extends View {
    public DTBAdView(Context context) {
        super(context);
    }
}
