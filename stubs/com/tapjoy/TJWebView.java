// Stand-in for the Tapjoy ad SDK, not the real SDK: a plain replacement holding only what the project uses.
package com.tapjoy;

import android.content.Context;
import android.webkit.WebView;

public class TJWebView extends WebView {
    public TJWebView(Context context) {
        super(context);
    }
}
