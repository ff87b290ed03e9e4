package com.caltato.webview

import java.io.Serializable

/**
 * Settings of an in-app web view. Each entry of [schemeCommandList] has the form
 * "scheme|loadUrl|url", "scheme|close" or "scheme|executeJavascript|js" and runs after a URL
 * starting with that scheme is reported as SCHEME.
 */
class GpmWebViewConfiguration(
    val schemeCommandList: List<String>? = null
) : Serializable
