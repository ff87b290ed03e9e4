// Stand-in for the Tapjoy ad SDK, not the real SDK: a plain replacement holding only what the project uses.
package com.tapjoy;

import android.content.Context;
import android.widget.FrameLayout;

public class TJSplitWebView extends FrameLayout {
    private String lastUrl;

    public TJSplitWebView(Context context) {
        super(context);
    }

    public void loadUrl(String url) {
        lastUrl = url;
    }

    public String getLastUrl() {
        return lastUrl;
    }
}
