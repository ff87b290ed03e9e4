package com.caltato.webview

enum class GpmWebViewCallbackType {
    OPEN,
    CLOSE,
    SCHEME,
    PAGE_STARTED,
    PAGE_LOAD
}
