/*
 * Drives the static GpmWebView API against a Robolectric activity and checks what it reports
 * through one shared callback and what it leaves on the WebView, the activity and its intents.
 * Every callback call is recorded in events as a triple, and tests assert on that list, so the
 * order and count of reports matter as much as their content. The embedded view is reached through
 * WebViewManager's fragment and inspected with Robolectric's WebView shadow. Effects that are
 * posted to the main looper, such as CLOSE and removal of the fragment, are only asserted after
 * idle() has drained it. The Custom Tabs tests stand in a local service for the browser so that
 * binding can succeed or be made to fail.
 */
package com.caltato.webview

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import androidx.browser.customtabs.CustomTabsSessionToken
import com.caltato.webview.internal.WebViewManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class GpmWebViewTest {

    private lateinit var controller: ActivityController<Activity>
    private lateinit var activity: Activity
    /**
     * Only the error code is kept from the exception, so assertions compare codes and never
     * exception instances; the message slot stays null for OPEN and CLOSE in every case checked
     * here.
     */
    private val events = mutableListOf<Triple<GpmWebViewCallbackType, String?, GpmWebViewErrorCode?>>()
    private val callback = GpmWebViewCallback { type, message, exception -> events.add(Triple(type, message, exception?.code)) }

    @Before
    fun setUp() {
        // setup() takes the activity through create, start and resume to a visible state before
        // any view is attached to it.
        controller = Robolectric.buildActivity(Activity::class.java).setup()
        activity = controller.get()
    }

    @After
    fun tearDown() {
        controller.destroy()
    }

    /**
     * Runs every task queued on the main looper; close and the scheme close command finish their
     * work there, so tests check CLOSE and isActive only after this call.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Throws if no view is showing, since the fragment lookup is force-unwrapped, and assumes the
     * fragment's root view is the WebView itself.
     */
    private fun webView(): WebView = WebViewManager.getWebViewFragment()!!.view as WebView

    private fun closeAndIdle() {
        GpmWebView.close(activity)
        idle()
    }

    @Test
    fun showsUrlAssetFileAndHtmlString() {
        // OPEN is asserted with no idle, so a valid show reports it synchronously and has already
        // loaded the URL with JavaScript on.
        GpmWebView.showUrl(activity, "https://example.com/page", callback = callback)
        assertTrue(GpmWebView.isActive)
        assertEquals(listOf(Triple(GpmWebViewCallbackType.OPEN, null, null)), events)
        assertEquals("https://example.com/page", shadowOf(webView()).lastLoadedUrl)
        assertTrue(webView().settings.javaScriptEnabled)
        closeAndIdle()

        // A file URL under android_asset is accepted here, while one under /sdcard is refused in
        // the next test.
        GpmWebView.showHtmlFile(activity, "file:///android_asset/index.html", callback = callback)
        assertEquals("file:///android_asset/index.html", shadowOf(webView()).lastLoadedUrl)
        closeAndIdle()

        // HTML strings go through loadDataWithBaseURL, so lastLoadedUrl is not where their content
        // shows up.
        GpmWebView.showHtmlString(activity, "<p>hi</p>", callback = callback)
        assertEquals("<p>hi</p>", shadowOf(webView()).lastLoadDataWithBaseURL.data)
    }

    @Test
    fun refusesInvalidInputAndSecondOpen() {
        // Text that is not a URL, a URL with no host, a file outside the assets and an empty
        // string are each reported as OPEN with INVALID_URL, and none of them creates a fragment.
        GpmWebView.showUrl(activity, "not a url", callback = callback)
        GpmWebView.showUrl(activity, "http://", callback = callback)
        GpmWebView.showHtmlFile(activity, "file:///sdcard/index.html", callback = callback)
        GpmWebView.showHtmlString(activity, "", callback = callback)
        assertEquals(List(4) { Triple(GpmWebViewCallbackType.OPEN, null, GpmWebViewErrorCode.INVALID_URL) }, events)
        assertFalse(GpmWebView.isActive)
        assertNull(WebViewManager.getWebViewFragment())

        // The first view gets its own callback so the refused second show can be told apart:
        // ALREADY_OPEN goes only to the second caller, and the first caller later hears CLOSE.
        val first = mutableListOf<GpmWebViewCallbackType>()
        GpmWebView.showUrl(activity, "https://example.com", callback = { type, _, _ -> first.add(type) })
        // Drops the four INVALID_URL reports so only the second show's answer is left.
        events.clear()
        GpmWebView.showHtmlString(activity, "<p>second</p>", callback = callback)
        assertEquals(listOf(Triple(GpmWebViewCallbackType.OPEN, null, GpmWebViewErrorCode.ALREADY_OPEN)), events)
        // The refused show leaves the first view's page in place instead of loading its HTML.
        assertEquals("https://example.com", shadowOf(webView()).lastLoadedUrl)
        closeAndIdle()
        assertEquals(listOf(GpmWebViewCallbackType.OPEN, GpmWebViewCallbackType.CLOSE), first)
    }

    @Test
    fun closeReportsCloseAndAllowsANewShow() {
        GpmWebView.showUrl(activity, "https://example.com", callback = callback)
        closeAndIdle()
        assertEquals(GpmWebViewCallbackType.CLOSE, events.last().first)
        assertFalse(GpmWebView.isActive)
        // After close and idle, no fragment is left under the tag, which is what lets the next
        // show succeed.
        assertNull(activity.fragmentManager.findFragmentByTag("WebViewFragment"))

        events.clear()
        GpmWebView.showUrl(activity, "https://example.org", callback = callback)
        assertTrue(GpmWebView.isActive)
        assertEquals(listOf(Triple(GpmWebViewCallbackType.OPEN, null, null)), events)
    }

    @Test
    fun navigationGeometryAndOrientation() {
        // With nothing shown, the geometry getters read zero, there is no history, and a requested
        // orientation is not applied to the activity.
        assertEquals(listOf(0, 0, 0, 0), listOf(GpmWebView.x, GpmWebView.y, GpmWebView.width, GpmWebView.height))
        assertFalse(GpmWebView.canGoBack())
        GpmWebView.setOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.requestedOrientation)

        GpmWebView.showUrl(activity, "https://example.com/a", callback = callback)
        val shadow = shadowOf(webView())
        // Pushing two entries leaves the shadow's history on /b with /a behind it, so back is
        // possible and forward is not.
        shadow.pushEntryToHistory("https://example.com/a")
        shadow.pushEntryToHistory("https://example.com/b")
        assertEquals(listOf(true, false), listOf(GpmWebView.canGoBack(), GpmWebView.canGoForward()))
        // After goBack the current entry is /a, which turns both flags round: back false, forward
        // true.
        GpmWebView.goBack(activity)
        assertEquals("https://example.com/a", webView().originalUrl)
        assertEquals(listOf(false, true), listOf(GpmWebView.canGoBack(), GpmWebView.canGoForward()))
        GpmWebView.goForward(activity)
        // Each navigation call reached the WebView exactly once.
        assertEquals(1, shadow.goBackInvocations)
        assertEquals(1, shadow.goForwardInvocations)

        // Position and size come back through the getters, while margins are only found on the
        // WebView's FrameLayout.LayoutParams and do not change x or y.
        GpmWebView.setPosition(activity, 10, 20)
        GpmWebView.setSize(activity, 300, 400)
        GpmWebView.setMargins(activity, 1, 2, 3, 4)
        assertEquals(listOf(10, 20, 300, 400), listOf(GpmWebView.x, GpmWebView.y, GpmWebView.width, GpmWebView.height))
        val params = webView().layoutParams as FrameLayout.LayoutParams
        assertEquals(listOf(1, 2, 3, 4), listOf(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin))

        // The same call that was ignored with no view open is applied once a view is showing.
        GpmWebView.setOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
    }

    @Test
    fun runsJavaScriptAndOpensBrowser() {
        GpmWebView.showUrl(activity, "https://example.com", callback = callback)
        // The script text is passed to the WebView unchanged.
        GpmWebView.evaluateJavaScript(activity, "document.title")
        assertEquals("document.title", shadowOf(webView()).lastEvaluatedJavascript)

        // The external browser is opened with a plain ACTION_VIEW intent carrying the URL as its
        // data.
        GpmWebView.openWebBrowser(activity, "https://example.org/x")
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse("https://example.org/x"), intent.data)
    }

    @Test
    fun customSchemeIsReportedAndItsCommandsRun() {
        // Each entry is a scheme, a command and its argument, separated by bars; the uppercase
        // MYAPP entry still runs for a MyApp URL, so scheme matching ignores case.
        val configuration = GpmWebViewConfiguration(
            listOf("myapp://|loadUrl|https://example.com/next", "MYAPP://|executeJavascript|done()", "other://|close", "myapp://|close")
        )
        // Only URLs whose scheme appears in this list are taken out of normal loading.
        GpmWebView.showUrl(activity, "https://example.com", configuration, listOf("myapp://"), callback)
        val view = webView()
        val client = shadowOf(view).webViewClient
        // Drops the OPEN report so the list holds only what the scheme URL causes.
        events.clear()

        @Suppress("DEPRECATION")
        assertFalse(client.shouldOverrideUrlLoading(view, "https://example.com/other"))
        @Suppress("DEPRECATION")
        assertTrue(client.shouldOverrideUrlLoading(view, "MyApp://action?x=1"))
        assertEquals(listOf(Triple(GpmWebViewCallbackType.SCHEME, "MyApp://action?x=1", null)), events)
        // The loadUrl and executeJavascript commands have both run by the time the override
        // returns.
        assertEquals("https://example.com/next", shadowOf(view).lastLoadedUrl)
        assertEquals("done()", shadowOf(view).lastEvaluatedJavascript)
        // The close command only takes effect after the looper drains, so CLOSE and the inactive
        // state are checked after this.
        idle()
        assertEquals(GpmWebViewCallbackType.CLOSE, events.last().first)
        assertFalse(GpmWebView.isActive)
    }

    @Test
    fun safeBrowsingLaunchesCustomTabAndReportsClose() {
        // A non-http scheme and an https URL with no host are both refused before any browser
        // work, each reported as OPEN with INVALID_URL.
        GpmWebView.showSafeBrowsing(activity, "ftp://example.com", null, callback)
        GpmWebView.showSafeBrowsing(activity, "https://", null, callback)
        assertEquals(List(2) { Triple(GpmWebViewCallbackType.OPEN, null, GpmWebViewErrorCode.INVALID_URL) }, events)
        // No activity was started for the refused URLs.
        assertNull(shadowOf(activity).nextStartedActivity)

        // Test-only browser side: a Custom Tabs service that accepts every session.
        val service = TabsService()
        // Binding under the Chrome package name connects to the local service, so the Custom Tabs
        // connection can complete.
        shadowOf(activity.application).setComponentNameAndServiceForBindService(
            ComponentName("com.android.chrome", "TabsService"), service.onBind(Intent())
        )
        events.clear()
        val configuration = GpmSafeBrowsingConfiguration.Builder().setNavigationBarColor(Color.RED).build()
        GpmWebView.showSafeBrowsing(activity, "https://example.com/safe", configuration, callback)
        // OPEN only shows up after the looper drains, once the service connection has been
        // delivered.
        idle()
        assertEquals(listOf(Triple(GpmWebViewCallbackType.OPEN, null, null)), events)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Uri.parse("https://example.com/safe"), intent.data)
        assertEquals("com.android.chrome", intent.`package`)
        // The configured color travels on the launch intent, and the intent is aimed at the Chrome
        // package that was bound.
        assertEquals(Color.RED, intent.getIntExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, 0))

        // The tab is launched once the service connects, with the session that hears it close.
        val token = CustomTabsSessionToken.getSessionTokenFromIntent(intent)!!
        // A finished navigation adds no event; hiding the tab is what leads to CLOSE, once the
        // looper has run.
        token.callback!!.onNavigationEvent(CustomTabsCallback.NAVIGATION_FINISHED, null)
        token.callback!!.onNavigationEvent(CustomTabsCallback.TAB_HIDDEN, null)
        idle()
        assertEquals(listOf(GpmWebViewCallbackType.OPEN, GpmWebViewCallbackType.CLOSE), events.map { it.first })
    }

    @Test
    fun safeBrowsingWithoutTheBrowserReportsAnError() {
        // Binding to any Custom Tabs service fails and activity resolution is checked, so no
        // browser can be used.
        shadowOf(activity.application).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
        shadowOf(activity.application).checkActivities(true)
        GpmWebView.showSafeBrowsing(activity, "https://example.com", null, callback)
        // BROWSER_NOT_FOUND is asserted without idling, so this failure is reported synchronously
        // as OPEN with that code.
        assertEquals(listOf(Triple(GpmWebViewCallbackType.OPEN, null, GpmWebViewErrorCode.BROWSER_NOT_FOUND)), events)
    }

    /**
     * Accepts every new session so the client can create one, and turns down every other request,
     * since the test needs nothing more from the browser side.
     */
    private class TabsService : CustomTabsService() {
        override fun newSession(sessionToken: CustomTabsSessionToken) = true
        override fun warmup(flags: Long) = false
        override fun mayLaunchUrl(sessionToken: CustomTabsSessionToken, url: Uri?, extras: Bundle?, otherLikelyBundles: MutableList<Bundle>?) = false
        override fun extraCommand(commandName: String, args: Bundle?): Bundle? = null
        override fun updateVisuals(sessionToken: CustomTabsSessionToken, bundle: Bundle?) = false
        override fun requestPostMessageChannel(sessionToken: CustomTabsSessionToken, postMessageOrigin: Uri) = false
        override fun postMessage(sessionToken: CustomTabsSessionToken, message: String, extras: Bundle?) = RESULT_FAILURE_DISALLOWED
        override fun validateRelationship(sessionToken: CustomTabsSessionToken, relation: Int, origin: Uri, extras: Bundle?) = false
        override fun receiveFile(sessionToken: CustomTabsSessionToken, uri: Uri, purpose: Int, extras: Bundle?) = false
    }
}
