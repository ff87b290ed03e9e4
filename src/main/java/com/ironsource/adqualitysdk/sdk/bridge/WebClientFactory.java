/*
 * Reads back the WebViewClient and WebChromeClient already set on a WebView; nothing is created or
 * wrapped.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// The clients a WebView has been given, for scripts that watch its pages.
public final class WebClientFactory {

    private WebClientFactory() {
    }

    public static WebViewClient getWebViewClient(WebView webView) {
        // WebView.getWebViewClient and getWebChromeClient exist only from API level 26, so callers
        // must run on that level or newer.
        return webView.getWebViewClient();
    }

    public static WebChromeClient getWebChromeClient(WebView webView) {
        return webView.getWebChromeClient();
    }
}
