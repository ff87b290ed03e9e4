/*
 * Keeps at most one WebViewFragment open at a time and holds it weakly, along with the caller's
 * callback, the custom scheme prefixes and the scheme commands. The three show methods check their
 * input, put the content and optional configuration into a Bundle, and pass it to showWebView.
 * showWebView rejects a second open, stores the state and initializes a new fragment. URLs given
 * to shouldHandleCustomSchemeForEvent raise SCHEME events and run the matching commands, while
 * closeProcess sends CLOSE and clears all stored state so a new open can proceed. Getters read the
 * fragment directly and return false or 0 when none is held.
 */
package com.caltato.webview.internal

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.URLUtil
import com.caltato.webview.GpmWebViewCallback
import com.caltato.webview.GpmWebViewCallbackType
import com.caltato.webview.GpmWebViewConfiguration
import com.caltato.webview.GpmWebViewErrorCode
import com.caltato.webview.GpmWebViewException
import java.lang.ref.WeakReference
import java.util.Locale

internal object WebViewManager {

    private const val TAG = "WebViewManager"
    /**
     * Once the fragment is garbage collected, getWebViewFragment returns null, and every call here
     * treats the web view as closed.
     */
    private var webFragment: WeakReference<WebViewFragment>? = null
    private var savedSchemeList: MutableList<String>? = null
    private var savedSchemeCommandList: MutableList<String>? = null
    private var eventCallback: GpmWebViewCallback? = null

    fun showUrl(
        activity: Activity,
        url: String,
        configuration: GpmWebViewConfiguration? = null,
        schemeList: List<String>? = null,
        callback: GpmWebViewCallback? = null
    ) {
        if (!URLUtil.isNetworkUrl(url)) {
            Logger.w(TAG, "The custom scheme should be started by 'http://' or 'https://'.  ($url)")
            callback?.onEvent(GpmWebViewCallbackType.OPEN, null, GpmWebViewException(TAG, GpmWebViewErrorCode.INVALID_URL, "Invalid URL."))
            return
        }

        val uri: Uri = Uri.parse(url)
        if (uri.host.isNullOrEmpty()) {
            Logger.w(TAG, "URL host is empty. ($url)")
            callback?.onEvent(GpmWebViewCallbackType.OPEN, null, GpmWebViewException(TAG, GpmWebViewErrorCode.INVALID_URL, "Invalid URL."))
            return
        }

        // 표시
        val args = Bundle().apply {
            // No loadType is put here, unlike in showHtmlString; the file variant uses the same
            // "url" key.
            putString("url", url)
            configuration?.let { putSerializable("configuration", it) }
        }

        // The scheme prefixes come from the parameter, but the commands run on a match come from
        // the configuration, so a null configuration means SCHEME events fire with no commands
        // run.
        showWebView(activity, args, schemeList, configuration?.schemeCommandList, callback)
    }

    /**
     * 로컬 HTML 파일 표시
     */
    fun showHtmlFile(
        activity: Activity,
        filepath: String,
        configuration: GpmWebViewConfiguration? = null,
        schemeList: List<String>? = null,
        callback: GpmWebViewCallback? = null
    ) {
        if (!URLUtil.isAssetUrl(filepath)) {
            Logger.w(TAG, "The custom scheme should be started by 'file:///android_asset/'.  ($filepath)")
            callback?.onEvent(GpmWebViewCallbackType.OPEN, null, GpmWebViewException(TAG, GpmWebViewErrorCode.INVALID_URL, "Invalid file path."))
            return
        }

        // 표시
        val args = Bundle().apply {
            putString("url", filepath)
            configuration?.let { putSerializable("configuration", it) }
        }

        showWebView(activity, args, schemeList, configuration?.schemeCommandList, callback)
    }

    /**
     * HTML 문자열 표시
     */
    fun showHtmlString(
        activity: Activity,
        htmlString: String,
        configuration: GpmWebViewConfiguration? = null,
        schemeList: List<String>? = null,
        callback: GpmWebViewCallback? = null
    ) {
        // Only the empty string is rejected, so whitespace-only HTML is still shown, and the error
        // reuses INVALID_URL.
        if (htmlString.isEmpty()) {
            Logger.w(TAG, "Invalid HTML string.")
            callback?.onEvent(GpmWebViewCallbackType.OPEN, null, GpmWebViewException(TAG, GpmWebViewErrorCode.INVALID_URL, "Invalid HTML string."))
            return
        }

        // 표시
        val args = Bundle().apply {
            putString("htmlString", htmlString)
            putString("loadType", WebViewLoadType.HTML_STRING.value)
            configuration?.let { putSerializable("configuration", it) }
        }
        showWebView(activity, args, schemeList, configuration?.schemeCommandList, callback)
    }

    /**
     * 웹뷰 close
     */
    fun close(activity: Activity) {
        // Runs on the calling thread, unlike the navigation and layout calls below, and does
        // nothing when no fragment is held.
        getWebViewFragment()?.closeFragment()
    }

    /**
     * 활성화 여부
     */
    val isActive: Boolean
        get() = getWebViewFragment()?.isActive == true

    /**
     * 뒤로 이동할 수 있는지 여부
     */
    fun canGoBack(): Boolean = getWebViewFragment()?.canGoBack() == true

    /**
     * 앞으로 이동할 수 있는지 여부
     */
    fun canGoForward(): Boolean = getWebViewFragment()?.canGoForward() == true

    /**
     * 뒤로 이동
     */
    fun goBack(activity: Activity) {
        activity.runOnUiThread { getWebViewFragment()?.goBack() }
    }

    /**
     * 앞으로 이동
     */
    fun goForward(activity: Activity) {
        activity.runOnUiThread { getWebViewFragment()?.goForward() }
    }

    /**
     * 위치 변경
     */
    fun setPosition(activity: Activity, x: Int, y: Int) {
        activity.runOnUiThread { getWebViewFragment()?.setPosition(x, y) }
    }

    /**
     * 크기 변경
     */
    fun setSize(activity: Activity, width: Int, height: Int) {
        activity.runOnUiThread { getWebViewFragment()?.setSize(width, height) }
    }

    /**
     * 여백 변경
     */
    fun setMargins(activity: Activity, left: Int, top: Int, right: Int, bottom: Int) {
        activity.runOnUiThread { getWebViewFragment()?.setMargins(left, top, right, bottom) }
    }

    /**
     * Returns 0 when no fragment is held, which a caller cannot tell apart from a real position of
     * 0.
     */
    val x: Int
        get() = getWebViewFragment()?.getX() ?: 0

    val y: Int
        get() = getWebViewFragment()?.getY() ?: 0

    val width: Int
        get() = getWebViewFragment()?.getWidth() ?: 0

    val height: Int
        get() = getWebViewFragment()?.getHeight() ?: 0

    fun setOrientation(activity: Activity, orientation: Int) {
        // The fragment is looked up again inside the posted block because it may have gone by the
        // time the block runs.
        if (getWebViewFragment() == null) {
            Logger.w(TAG, "WebView instance is null.")
            return
        }

        activity.runOnUiThread { getWebViewFragment()?.setOrientation(orientation) }
    }

    /**
     * JavaScript 실행
     */
    fun evaluateJavaScript(activity: Activity, jsString: String) {
        activity.runOnUiThread { getWebViewFragment()?.evaluateJavaScript(jsString) }
    }

    /**
     * 브라우저 실행
     */
    fun openWebBrowser(activity: Activity, url: String) {
        try {
            if (Uri.parse(url) != null) {
                Logger.d(TAG, "openWebBrowser : $url")
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // If no app handles the intent, the exception is caught below and only logged, and
                // no callback is raised.
                activity.startActivity(intent)
            } else {
                Logger.w(TAG, "scheme Syntax exception : $url")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.w(TAG, "Exception : ${e.message}")
        }
    }

    fun shouldHandleCustomSchemeForEvent(url: String): Boolean {
        Logger.d(TAG, "shouldHandleCustomScheme : $url")
        // Returns false when no scheme list was given at open time or after closeProcess.
        val schemeList = savedSchemeList ?: return false

        for (scheme in schemeList) {
            if (url.lowercase(Locale.ROOT).startsWith(scheme.lowercase(Locale.ROOT))) {
                eventCallback?.onEvent(GpmWebViewCallbackType.SCHEME, url, null)
                customSchemePostCommand(scheme)
                return true
            }
        }

        return false
    }

    private fun customSchemePostCommand(scheme: String) {
        val schemeCommandList = savedSchemeCommandList ?: return

        for (schemeCmd in schemeCommandList) {
            val params = schemeCmd.split("|")
            // params[0] is compared with the matched prefix itself, not with the URL, and every
            // command entry for that prefix runs in list order. An argument stops at the next '|'.
            if (params.size >= 2 && scheme.equals(params[0], ignoreCase = true)) {
                // Command names are compared case-sensitively, and unknown names are ignored.
                when (params[1]) {
                    "loadUrl" -> {
                        if (params.size > 2)
                            getWebViewFragment()?.loadUrl(params[2])
                    }

                    "close" -> {
                        // Does nothing if the fragment is no longer attached to an activity.
                        getWebViewFragment()?.activity?.let { close(it) }
                    }

                    "executeJavascript" -> {
                        if (params.size > 2) {
                            getWebViewFragment()?.activity?.let { evaluateJavaScript(it, params[2]) }
                        }
                    }
                }
            }
        }
    }

    fun closeProcess(exception: GpmWebViewException?) {
        Logger.d(TAG, "closeProcess : $exception")
        // CLOSE is sent while the callback is still stored, and it is cleared afterwards. Clearing
        // webFragment lets the next showWebView pass its open check.
        eventCallback?.onEvent(GpmWebViewCallbackType.CLOSE, null, exception)

        savedSchemeList = null
        savedSchemeCommandList = null
        eventCallback = null
        webFragment = null
    }

    internal fun getWebViewFragment(): WebViewFragment? {
        return webFragment?.get()
    }

    fun raiseCallback(eventType: GpmWebViewCallbackType, message: String?, exception: GpmWebViewException?) {
        // Does nothing after closeProcess, because the callback has been cleared.
        eventCallback?.onEvent(eventType, message, exception)
    }

    private fun showWebView(
        activity: Activity,
        args: Bundle,
        schemeList: List<String>? = null,
        schemeCommandList: List<String>? = null,
        callback: GpmWebViewCallback? = null
    ) {
        // The error goes to the new callback, and the state of the open view, including its stored
        // callback, is left unchanged.
        if (getWebViewFragment() != null) {
            Logger.w(TAG, "WebView already open.")
            callback?.onEvent(GpmWebViewCallbackType.OPEN, null, GpmWebViewException(TAG, GpmWebViewErrorCode.ALREADY_OPEN, "WebView already open."))
            return
        }

        // State is stored before init, so events raised during init already reach the callback and
        // scheme handling.
        eventCallback = callback
        setSchemeEvent(schemeList, schemeCommandList)
        // The manager holds the new fragment only weakly, so it stays reachable only through
        // whatever init attaches it to.
        webFragment = WeakReference(WebViewFragment())
        getWebViewFragment()?.init(activity, args)
    }

    private fun setSchemeEvent(schemeList: List<String>?, schemeCommandList: List<String>?) {
        schemeList?.let {
            // Copies the caller's list, so changes the caller makes later do not affect matching.
            savedSchemeList = it.toMutableList()
            it.forEach { scheme ->
                Logger.d(TAG, "scheme add : $scheme")
            }
        }

        schemeCommandList?.let {
            savedSchemeCommandList = it.toMutableList()
            it.forEach { cmd ->
                Logger.d(TAG, "schemeCommand add : $cmd")
            }
        }
    }
}
