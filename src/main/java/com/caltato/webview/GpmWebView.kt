/*
 * Every call forwards to WebViewManager, or to WebViewSafeBrowsing for safe browsing, and this
 * object keeps no state of its own. @JvmStatic makes each member static for Java callers.
 * @JvmOverloads generates the shorter overloads, so Java can leave out the trailing configuration,
 * schemeList and callback. showSafeBrowsing has no defaults, so callers always pass both of its
 * nullable arguments. The geometry getters read the manager's values on each access.
 */
package com.caltato.webview

import android.app.Activity
import com.caltato.webview.internal.WebViewManager
import com.caltato.webview.internal.WebViewSafeBrowsing

/**
 * The entry an app calls: an in-app web view (one at a time) over an activity, and safe browsing
 * in a Custom Tab. Events reach the given GpmWebViewCallback.
 */
object GpmWebView {

    /**
     * schemeList and configuration are passed on unchanged; whether an open is refused is decided
     * by WebViewManager.
     */
    @JvmStatic
    @JvmOverloads
    fun showUrl(
        activity: Activity,
        url: String,
        configuration: GpmWebViewConfiguration? = null,
        schemeList: List<String>? = null,
        callback: GpmWebViewCallback? = null
    ) = WebViewManager.showUrl(activity, url, configuration, schemeList, callback)

    @JvmStatic
    @JvmOverloads
    fun showHtmlFile(
        activity: Activity,
        filepath: String,
        configuration: GpmWebViewConfiguration? = null,
        schemeList: List<String>? = null,
        callback: GpmWebViewCallback? = null
    ) = WebViewManager.showHtmlFile(activity, filepath, configuration, schemeList, callback)

    @JvmStatic
    @JvmOverloads
    fun showHtmlString(
        activity: Activity,
        htmlString: String,
        configuration: GpmWebViewConfiguration? = null,
        schemeList: List<String>? = null,
        callback: GpmWebViewCallback? = null
    ) = WebViewManager.showHtmlString(activity, htmlString, configuration, schemeList, callback)

    @JvmStatic
    fun showSafeBrowsing(
        activity: Activity,
        url: String,
        configuration: GpmSafeBrowsingConfiguration?,
        callback: GpmWebViewCallback?
    ) = WebViewSafeBrowsing.showUrl(activity, url, configuration, callback)

    /**
     * When the fragment is finally destroyed, WebViewFragment.onDestroy calls
     * WebViewManager.closeProcess.
     */
    @JvmStatic
    fun close(activity: Activity) = WebViewManager.close(activity)

    /**
     * A getter rather than a stored value, so each read asks the manager again.
     */
    @JvmStatic
    val isActive: Boolean
        get() = WebViewManager.isActive

    @JvmStatic
    fun canGoBack(): Boolean = WebViewManager.canGoBack()

    @JvmStatic
    fun canGoForward(): Boolean = WebViewManager.canGoForward()

    @JvmStatic
    fun goBack(activity: Activity) = WebViewManager.goBack(activity)

    @JvmStatic
    fun goForward(activity: Activity) = WebViewManager.goForward(activity)

    /**
     * In WebViewFragment this sets View.x and View.y, which move the view by translation and leave
     * its layout params as they are.
     */
    @JvmStatic
    fun setPosition(activity: Activity, x: Int, y: Int) = WebViewManager.setPosition(activity, x, y)

    /**
     * In WebViewFragment this replaces the starting MATCH_PARENT layout size with these values.
     */
    @JvmStatic
    fun setSize(activity: Activity, width: Int, height: Int) = WebViewManager.setSize(activity, width, height)

    /**
     * In WebViewFragment these become the margins of the view's FrameLayout.LayoutParams.
     */
    @JvmStatic
    fun setMargins(activity: Activity, left: Int, top: Int, right: Int, bottom: Int) =
        WebViewManager.setMargins(activity, left, top, right, bottom)

    /**
     * WebViewFragment truncates the float position to Int, so 12.7 reads as 12.
     */
    @JvmStatic
    val x: Int
        get() = WebViewManager.x

    @JvmStatic
    val y: Int
        get() = WebViewManager.y

    @JvmStatic
    val width: Int
        get() = WebViewManager.width

    @JvmStatic
    val height: Int
        get() = WebViewManager.height

    /**
     * The orientation is applied to the host activity, not only to the web view.
     */
    @JvmStatic
    fun setOrientation(activity: Activity, orientation: Int) = WebViewManager.setOrientation(activity, orientation)

    /**
     * WebViewFragment runs the script with no result callback, so its return value is dropped.
     */
    @JvmStatic
    fun evaluateJavaScript(activity: Activity, jsString: String) = WebViewManager.evaluateJavaScript(activity, jsString)

    @JvmStatic
    fun openWebBrowser(activity: Activity, url: String) = WebViewManager.openWebBrowser(activity, url)
}
