/*
 * Pairs one WebView with one interface name, so the same name is used both when the object is
 * exposed and when it is withdrawn.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.annotation.SuppressLint;
import android.webkit.WebView;

// A WebView that a script reaches from the page: load() adds this wrapper as the page's
// JavaScript interface under its name, release() takes it away again.
public final class WebViewWrapper {

    private final WebView webView;
    private final String name;

    private WebViewWrapper(WebView webView, String name) {
        this.webView = webView;
        this.name = name;
    }

    /**
     * The constructor is private, so create() is the only way to get an instance; both arguments
     * are stored as given.
     */
    public static WebViewWrapper create(WebView webView, String name) {
        return new WebViewWrapper(webView, name);
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void load() {
        // The page sees the object only after its next load or reload, not on the page already
        // showing.
        webView.addJavascriptInterface(this, name);
    }

    public void release() {
        // Removal uses the stored name, so it undoes only whatever is registered under that name
        // at this moment.
        webView.removeJavascriptInterface(name);
    }
}
