/*
 * The error passed to callbacks, carrying a domain string and an error code beside its message.
 */
package com.caltato.webview

class GpmWebViewException(
    val domain: String,
    val code: GpmWebViewErrorCode,
    message: String
) : Exception(message)
