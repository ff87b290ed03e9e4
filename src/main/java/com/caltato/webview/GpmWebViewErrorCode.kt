/*
 * The reasons a GpmWebViewException carries when a request is refused.
 */
package com.caltato.webview

enum class GpmWebViewErrorCode {
    INVALID_URL,
    ALREADY_OPEN,
    BROWSER_NOT_FOUND
}
