// Stand-in for the Tapjoy ad SDK, not the real SDK: a plain replacement holding only what the project uses.
package com.tapjoy.mraid.view;

import android.content.Context;
import android.webkit.WebView;

public class MraidView extends WebView {
    public MraidView(Context context) {
        super(context);
    }
}
