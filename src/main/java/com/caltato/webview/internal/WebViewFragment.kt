/*
 * init stores the load arguments, keeps the fragment across configuration changes and adds it to
 * the activity's content on the UI thread. onCreate reports OPEN, and onCreateView builds a
 * WebView with JavaScript on and loads either the HTML string or the URL. The later calls act on
 * that single WebView: position by translation, size and margins through its FrameLayout params,
 * and navigation and script through the WebView. closeFragment queues the removal, onDestroyView
 * destroys the WebView, and onDestroy hands control back to WebViewManager.
 */
package com.caltato.webview.internal

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.caltato.webview.GpmWebViewCallbackType

/**
 * The web view that WebViewManager shows. It is added over the activity's content and fills it
 * until a size, position or margins are set. Removing or destroying it ends in
 * WebViewManager.closeProcess.
 */
class WebViewFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView. Outside that window every method below does
     * nothing or returns false or 0.
     */
    private var webView: WebView? = null

    fun init(activity: Activity, args: Bundle) {
        arguments = args
        // Kept across a configuration change (such as setOrientation), so the manager's reference stays valid.
        retainInstance = true
        // Fragment transactions must run on the main thread. commitNowAllowingStateLoss adds the
        // fragment before the block ends and does not throw if the activity has already saved its
        // state.
        activity.runOnUiThread {
            activity.fragmentManager.beginTransaction()
                .add(android.R.id.content, this, TAG)
                .commitNowAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // OPEN is reported when the fragment is created, before its WebView exists or any page has
        // loaded.
        WebViewManager.raiseCallback(GpmWebViewCallbackType.OPEN, null, null)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = WebView(activity)
        // Starts at MATCH_PARENT, so the view fills the content until setSize gives it a fixed
        // size.
        view.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        view.settings.javaScriptEnabled = true
        view.webViewClient = GpmWebViewClient()
        webView = view

        val args = arguments
        // Any other loadType, including a missing one, takes the URL path.
        if (args.getString("loadType") == WebViewLoadType.HTML_STRING.value) {
            // A missing htmlString loads an empty document.
            view.loadDataWithBaseURL(null, args.getString("htmlString") ?: "", "text/html", "UTF-8", null)
        } else {
            // A missing "url" argument loads the empty string.
            view.loadUrl(args.getString("url") ?: "")
        }
        return view
    }

    override fun onDestroyView() {
        // Clearing the field also makes isActive false and turns the later calls into no-ops.
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Because the instance is retained, a configuration change does not reach onDestroy, so
        // only a real removal or the activity's end triggers closeProcess.
        WebViewManager.closeProcess(null)
    }

    fun closeFragment() {
        // A fragment that is no longer attached has no activity, so nothing is done.
        val activity = activity ?: return
        activity.runOnUiThread {
            // isAdded is checked on the UI thread, so a second close queued before the first one
            // runs does nothing.
            if (isAdded) {
                activity.fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            }
        }
    }

    val isActive: Boolean
        get() = isAdded && !isRemoving && webView != null

    fun canGoBack(): Boolean = webView?.canGoBack() == true

    fun canGoForward(): Boolean = webView?.canGoForward() == true

    fun goBack() {
        webView?.goBack()
    }

    fun goForward() {
        webView?.goForward()
    }

    fun loadUrl(url: String) {
        webView?.loadUrl(url)
    }

    fun setPosition(x: Int, y: Int) {
        // View.x sets translationX to x minus the layout's left edge. With a left margin of 10,
        // setPosition(5, 0) gives translationX -5, and the view still sits at x 5.
        webView?.x = x.toFloat()
        webView?.y = y.toFloat()
    }

    fun setSize(width: Int, height: Int) {
        val view = webView ?: return
        // The cast relies on the FrameLayout params set in onCreateView. Assigning the params back
        // makes the view lay out again.
        view.layoutParams = (view.layoutParams as FrameLayout.LayoutParams).apply {
            this.width = width
            this.height = height
        }
    }

    fun setMargins(left: Int, top: Int, right: Int, bottom: Int) {
        val view = webView ?: return
        view.layoutParams = (view.layoutParams as FrameLayout.LayoutParams).apply {
            setMargins(left, top, right, bottom)
        }
    }

    /**
     * Truncated toward zero, and 0 when there is no WebView.
     */
    fun getX(): Int = webView?.x?.toInt() ?: 0

    fun getY(): Int = webView?.y?.toInt() ?: 0

    /** The set size; before setSize (MATCH_PARENT) the laid-out size. */
    fun getWidth(): Int = webView?.let { if (it.layoutParams.width >= 0) it.layoutParams.width else it.width } ?: 0

    /**
     * A layout height of 0 or more is a size set by setSize. MATCH_PARENT is -1, so it falls back
     * to the laid-out height, which is 0 before the first layout.
     */
    fun getHeight(): Int = webView?.let { if (it.layoutParams.height >= 0) it.layoutParams.height else it.height } ?: 0

    /** One of ActivityInfo.SCREEN_ORIENTATION_*, applied to the host activity. */
    fun setOrientation(orientation: Int) {
        // Changing it can restart the activity; retainInstance keeps this fragment, and the
        // manager's reference to it, alive through that.
        activity?.requestedOrientation = orientation
    }

    fun evaluateJavaScript(js: String) {
        // The null callback means the script's result is never read.
        webView?.evaluateJavascript(js, null)
    }

    private inner class GpmWebViewClient : WebViewClient() {

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Returning true stops the WebView from loading url, and false lets it load. The
            // default request-based overload calls this one, so both paths reach the manager.
            return WebViewManager.shouldHandleCustomSchemeForEvent(url)
        }
    }

    private companion object {
        /**
         * The tag under which init adds the fragment, so the fragment manager can find it by that
         * name.
         */
        const val TAG = "WebViewFragment"
    }
}
