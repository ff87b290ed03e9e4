/*
 * Declares an empty abstract class that has no state, members or behavior.
 */
package com.caltato.webview.internal

abstract class `WebViewFragment$GpmWebChromeClient$$ExternalSyntheticApiModelOutline0` {
}
