/*
 * Declares an abstract class with no members, so it cannot be instantiated directly.
 */
package com.caltato.webview.internal

abstract class `WebViewFragment$GpmWebChromeClient$$ExternalSyntheticApiModelOutline1` {
}
