/*
 * Covers WebViewActivity previewing a saved app. open saves the app through a fresh MainViewModel
 * on the application context, starts the activity with its id (or with a given intent), and
 * returns the page's WebView. Tests then drive the shadow WebView's clients and the Compose
 * controls to check URL loading, file access, user-script timing, the splash orientation, the
 * console, prompt evaluation and navigation. The home-list test captures the intent MainActivity
 * fires and replays it through open.
 */
package com.brimevo.webview

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.brimevo.data.model.AppType
import com.brimevo.data.model.HtmlConfig
import com.brimevo.data.model.ScriptRunTime
import com.brimevo.data.model.SplashConfig
import com.brimevo.data.model.SplashOrientation
import com.brimevo.data.model.UserScript
import com.brimevo.data.model.WebApp
import com.brimevo.data.model.WebViewConfig
import com.brimevo.ui.MainActivity
import com.brimevo.ui.viewmodel.MainViewModel
import com.brimevo.ui.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Previewing a saved app in WebViewActivity, as the home list opens it. */
@RunWith(RobolectricTestRunner::class)
class WebViewPreviewTest {
    /**
     * An empty rule, because the activities are built by Robolectric; queries reach whichever
     * activity is showing.
     */
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * The application context, so saved apps land in storage that every activity here reads.
     */
    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Depth-first search that returns the first WebView under a view, or null.
     */
    private fun View.findWebView(): WebView? = this as? WebView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).findWebView() } }

    /** Starts the preview of a saved [app] and gives its WebView. */
    private fun open(app: WebApp, intent: Intent? = null): WebView {
        // Saving before launch lets WebViewActivity look the app up by id.
        MainViewModel(context).saveApp(app)
        // The default intent carries only the app id extra.
        val start = intent ?: Intent(context, WebViewActivity::class.java).putExtra(WebViewActivity.EXTRA_APP_ID, app.id)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, start).setup().get()
        compose.waitForIdle()
        return activity.window.decorView.findWebView()!!
    }

    @Test
    fun clickingWebAppOnHomeOpensPreviewWithItsUrl() {
        val app = WebApp(id = 7, name = "Demo Site", url = "https://example.com/")
        // Saved before the home activity is created, so its list shows the card.
        MainViewModel(context).saveApp(app)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        compose.onNodeWithText("Demo Site").performClick()
        // Robolectric records the started intent instead of launching it; open then starts it by
        // hand.
        val started = shadowOf(home).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component?.className)
        // Replaying the captured intent proves its extras are enough to find the app.
        assertEquals("https://example.com/", shadowOf(open(app, started)).lastLoadedUrl)
    }

    @Test
    fun htmlAppLoadsItsEntryFile() {
        val app = WebApp(name = "Notes", appType = AppType.HTML, htmlConfig = HtmlConfig(projectDir = "/data/notes", entryFile = "main.html"))
        val webView = open(app)
        assertEquals("file:///data/notes/main.html", shadowOf(webView).lastLoadedUrl)
        assertFalse(webView.settings.allowUniversalAccessFromFileURLs) // its script reaches no other origin
    }

    @Test
    fun userScriptsRunAtTheirRunTime() {
        val scripts = listOf(
            UserScript("s", "window.s=1", runAt = ScriptRunTime.DOCUMENT_START),
            UserScript("e", "window.e=1", runAt = ScriptRunTime.DOCUMENT_END),
            UserScript("i", "window.i=1", runAt = ScriptRunTime.DOCUMENT_IDLE),
            UserScript("off", "window.off=1", enabled = false, runAt = ScriptRunTime.DOCUMENT_IDLE),
        )
        val webView = open(WebApp(name = "S", url = "https://example.com/", webViewConfig = WebViewConfig(userScripts = scripts),
            splashConfig = SplashConfig(mediaPath = "/data/splash.png", orientation = SplashOrientation.LANDSCAPE)))
        // The landscape splash turns the preview until it goes.
        val preview = webView.context as Activity
        // The landscape splash sets the orientation as soon as the preview opens.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, preview.requestedOrientation)
        // Advancing 3 s on the Compose clock lets the splash finish and release the orientation.
        compose.mainClock.advanceTimeBy(3_000)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, preview.requestedOrientation)
        val shadow = shadowOf(webView)
        // onPageStarted runs DOCUMENT_START scripts.
        shadow.webViewClient.onPageStarted(webView, "https://example.com/", null)
        assertTrue(shadow.lastEvaluatedJavascript.contains("window.s=1"))
        // onPageFinished runs DOCUMENT_END scripts.
        shadow.webViewClient.onPageFinished(webView, "https://example.com/")
        assertTrue(shadow.lastEvaluatedJavascript.contains("window.e=1"))
        // DOCUMENT_IDLE scripts are posted to the main looper, so they run only once it drains.
        ShadowLooper.idleMainLooper()
        assertTrue(shadow.lastEvaluatedJavascript.contains("window.i=1"))
    }

    @Test
    fun pageConsoleMessagesShowWithErrorBadge() {
        val webView = open(WebApp(name = "C", url = "https://example.com/"))
        val chrome = shadowOf(webView).webChromeClient
        chrome.onConsoleMessage(ConsoleMessage("started", "https://example.com/app.js", 3, ConsoleMessage.MessageLevel.LOG))
        chrome.onConsoleMessage(ConsoleMessage("boom", "https://example.com/app.js", 12, ConsoleMessage.MessageLevel.ERROR))
        compose.onNodeWithText("2").assertExists() // every message, on the top bar's console button
        compose.onNodeWithText("1").assertExists() // errors only, on the floating console button
        // Tapping the total count opens the console panel.
        compose.onNodeWithText("2").performClick()
        compose.onNodeWithText("boom").assertExists()
        // Each entry shows its source and line number joined by a colon.
        compose.onNodeWithText("https://example.com/app.js:12").assertExists()
    }

    @Test
    fun promptScriptIsEvaluatedAndItsResultListed() {
        val webView = open(WebApp(name = "P", url = "https://example.com/"))
        compose.onNodeWithContentDescription("控制台").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("1+1")
        compose.onNodeWithContentDescription("运行").performClick()
        val shadow = shadowOf(webView)
        // The typed expression is evaluated exactly as entered.
        assertEquals("1+1", shadow.lastEvaluatedJavascript)
        // The callback is invoked by hand; the result is then listed with a "=> " prefix.
        shadow.lastEvaluatedJavascriptCallback.onReceiveValue("2")
        compose.onNodeWithText("=> 2").assertExists()
    }

    @Test
    fun backForwardAndRefreshReachTheWebView() {
        val webView = open(WebApp(name = "N", url = "https://example.com/"))
        val shadow = shadowOf(webView)
        // Two history entries, so both back and forward have somewhere to go.
        shadow.pushEntryToHistory("https://example.com/a")
        shadow.pushEntryToHistory("https://example.com/b")
        // Reporting the visit lets the screen refresh its navigation state before the back button
        // is pressed.
        shadow.webViewClient.doUpdateVisitedHistory(webView, "https://example.com/b", false)
        compose.onNodeWithContentDescription("后退").performClick()
        shadow.webViewClient.doUpdateVisitedHistory(webView, "https://example.com/a", false)
        compose.onNodeWithContentDescription("前进").performClick()
        compose.onNodeWithContentDescription("刷新").performClick()
        // Each button press reached the WebView exactly once.
        assertEquals(1, shadow.goBackInvocations)
        assertEquals(1, shadow.goForwardInvocations)
        assertEquals(1, shadow.reloadInvocations)
    }
}
