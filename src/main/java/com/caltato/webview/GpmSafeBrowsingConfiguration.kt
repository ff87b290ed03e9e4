/*
 * Holds the toolbar colour for a safe browsing page. Instances come only from Builder, because the
 * constructor is private, and the colour stays Color.WHITE unless setNavigationBarColor is called,
 * which returns the same builder so calls can chain.
 */
package com.caltato.webview

import android.graphics.Color
import androidx.annotation.ColorInt

/**
 * Settings of a safe browsing (Custom Tab) page: the colour of its toolbar.
 */
class GpmSafeBrowsingConfiguration private constructor(@ColorInt val navigationBarColor: Int) {

    class Builder {
        @ColorInt
        private var navigationBarColor: Int = Color.WHITE

        fun setNavigationBarColor(@ColorInt color: Int): Builder = apply { navigationBarColor = color }

        fun build(): GpmSafeBrowsingConfiguration = GpmSafeBrowsingConfiguration(navigationBarColor)
    }
}
