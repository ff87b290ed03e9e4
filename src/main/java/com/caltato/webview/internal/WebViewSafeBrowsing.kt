package com.caltato.webview.internal

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.net.Uri
import android.os.Bundle
import android.webkit.URLUtil
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import com.caltato.webview.GpmSafeBrowsingConfiguration
import com.caltato.webview.GpmWebViewCallback
import com.caltato.webview.GpmWebViewCallbackType
import com.caltato.webview.GpmWebViewErrorCode
import com.caltato.webview.GpmWebViewException

internal object WebViewSafeBrowsing {

    private const val TAG = "WebViewSafeBrowsing"
    private const val CHROME_PACKAGE_NAME = "com.android.chrome"

    private var session: CustomTabsSession? = null
    private var client: CustomTabsClient? = null
    private var eventCallback: GpmWebViewCallback? = null
    private var serviceConnection: CustomTabsServiceConnection? = null

    fun showUrl(activity: Activity, url: String, configuration: GpmSafeBrowsingConfiguration?, eventCallback: GpmWebViewCallback?) {
        if (!URLUtil.isNetworkUrl(url)) {
            Logger.w(TAG, "The custom scheme should be started by 'http://' or 'https://'.  ($url)")
            eventCallback?.onEvent(GpmWebViewCallbackType.OPEN, null, GpmWebViewException(TAG, GpmWebViewErrorCode.INVALID_URL, "Invalid URL."))
            return
        }

        val uri: Uri = Uri.parse(url)
        if (uri.host.isNullOrEmpty()) {
            Logger.w(TAG, "URL host is empty. ($url)")
            eventCallback?.onEvent(GpmWebViewCallbackType.OPEN, null, GpmWebViewException(TAG, GpmWebViewErrorCode.INVALID_URL, "Invalid URL."))
            return
        }

        // Stored only after validation, so a rejected URL reports through the passed callback
        // without replacing the stored one.
        this.eventCallback = eventCallback
        val navigationBarColor = (configuration ?: GpmSafeBrowsingConfiguration.Builder().build()).navigationBarColor
        // The connection is bound to the application, and the previous call's connection is released first.
        val context = activity.applicationContext
        serviceConnection?.let { context.unbindService(it) }
        var pendingActivity: Activity? = activity

        // 웹페이지를 오픈
        serviceConnection = object : CustomTabsServiceConnection() {

            /**
             * 서비스 연결 완료 callback
             */
            override fun onCustomTabsServiceConnected(name: ComponentName, _client: CustomTabsClient) {
                client = _client
                session = _client.newSession(CustomCallback())
                // 표시
                // Once, with the new session, so that the tab's navigation events reach CustomCallback.
                pendingActivity?.let { loadCustomTabForSite(it, url, navigationBarColor) }
                pendingActivity = null
            }

            /**
             * 서비스 연결 해제 callback
             */
            override fun onServiceDisconnected(name: ComponentName) {
                // Both are cleared on disconnect so a stale client or session is not reused.
                session = null
                client = null
            }
        }
        // The binding is asynchronous: the tab is launched when the service connects, or at once,
        // without a session, when no service can be bound.
        if (!CustomTabsClient.bindCustomTabsService(context, CHROME_PACKAGE_NAME, serviceConnection!!)) {
            loadCustomTabForSite(activity, url, navigationBarColor)
        }
    }

    /**
     * CustomTabsIntent.Builder accepts a null session.
     */
    private fun loadCustomTabForSite(context: Activity, url: String, navigationBarColor: Int) {
        // Chrome Custom Tabs 설정
        val builder = CustomTabsIntent.Builder(session)

        // 툴바 색상 변경
        val colorParams = CustomTabColorSchemeParams.Builder()
        colorParams.setToolbarColor(navigationBarColor)
        builder.setDefaultColorSchemeParams(colorParams.build())
        builder.setShowTitle(true)

        // 브라우저 실행
        val customTabsIntent = builder.build()
        // The intent is pinned to this package. If that package is not installed, OPEN reports
        // BROWSER_NOT_FOUND.
        customTabsIntent.intent.setPackage(CHROME_PACKAGE_NAME)
        try {
            customTabsIntent.launchUrl(context, Uri.parse(url))
        } catch (e: ActivityNotFoundException) {
            Logger.w(TAG, "No browser to open the URL. ($url)")
            eventCallback?.onEvent(GpmWebViewCallbackType.OPEN, null, GpmWebViewException(TAG, GpmWebViewErrorCode.BROWSER_NOT_FOUND, "Browser not found."))
            return
        }

        // OPEN is reported as soon as the launch intent is sent, not when the page finishes
        // loading.
        eventCallback?.onEvent(GpmWebViewCallbackType.OPEN, null, null)
    }

    class CustomCallback : CustomTabsCallback() {

        /**
         * Chrome Custom Tabs callback
         * @param navigationEvent 1은 TAB_START, 2는 TAB_FINISH로 판단됩니다. 커스텀탭의 상태를 확인할 수 있습니다.
         */
        override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
            super.onNavigationEvent(navigationEvent, extras)

            Logger.d(TAG, "onNavigationEvent : $navigationEvent")
            when (navigationEvent) {
                NAVIGATION_ABORTED -> Logger.d(TAG, "TabAborted")
                NAVIGATION_FAILED -> Logger.d(TAG, "TabFailed")
                NAVIGATION_FINISHED -> Logger.d(TAG, "TabFinished")
                NAVIGATION_STARTED -> Logger.d(TAG, "TabStart")
                // Only hiding the tab reaches the callback, as CLOSE. Every other navigation event
                // is only logged.
                TAB_HIDDEN -> {
                    eventCallback?.onEvent(GpmWebViewCallbackType.CLOSE, null, null)
                }
                TAB_SHOWN -> Logger.d(TAG, "TabShown")
                else -> Logger.d(TAG, "TabElse")
            }
        }
    }
}
