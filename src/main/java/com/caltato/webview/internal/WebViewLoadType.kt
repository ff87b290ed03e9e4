/*
 * HTML_STRING is the only load type; WebViewFragment compares its value with the "loadType"
 * argument.
 */
package com.caltato.webview.internal

/**
 * How WebViewFragment loads its page; the value is carried in the "loadType" argument. Without
 * it the fragment loads the "url" argument.
 */
internal enum class WebViewLoadType(val value: String) {
    HTML_STRING("htmlString")
}
