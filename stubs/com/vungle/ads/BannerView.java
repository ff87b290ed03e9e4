// Stand-in for the Vungle (Liftoff) ad SDK, not the real SDK: a plain replacement holding only what the project uses.
package com.vungle.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {
    public BannerView(Context context) {
        super(context);
    }
}
