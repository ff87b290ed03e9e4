/*
 * The kinds of event a GpmWebViewCallback receives; OPEN comes from WebViewFragment.onCreate.
 */
package com.caltato.webview

enum class GpmWebViewCallbackType {
    OPEN,
    CLOSE,
    SCHEME
}
