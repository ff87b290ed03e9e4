/*
 * Declares an empty abstract class; any subclass inherits only the members of Any.
 */
package com.caltato.webview.internal

abstract class `WebViewFragment$GpmWebChromeClient$$ExternalSyntheticApiModelOutline2` {
}
