/*
 * A single-method interface, so Kotlin callers can pass a lambda. message and exception are null
 * when an event has none, as with the OPEN that WebViewFragment raises.
 */
package com.caltato.webview

/**
 * Receives the web view's events: OPEN (with an exception when the open was refused), CLOSE,
 * SCHEME (message = the URL) and the page events (message = the page URL).
 */
fun interface GpmWebViewCallback {
    fun onEvent(type: GpmWebViewCallbackType, message: String?, exception: GpmWebViewException?)
}
