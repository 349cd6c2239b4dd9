/*
 * Exercises the AI module developer. AiSettings points chat requests at a free local port, where
 * stubs/chat-server.js is started only when a test needs it. The first request fails because
 * nothing is listening; after startServer, a retry produces a module that is saved, listed and
 * injected into a page by WebViewManager. Other tests check JsSyntaxChecker on regular expressions
 * versus division, and that AI settings persist across activity recreation. The @After hook
 * destroys the server process if one was started.
 */
package com.brimevo.modules

import android.webkit.WebView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.onAllNodesWithText
import com.brimevo.core.extension.ExtensionManager
import com.brimevo.core.extension.agent.AiSettings
import com.brimevo.core.extension.agent.JsSyntaxChecker
import com.brimevo.core.i18n.Strings
import com.brimevo.core.webview.WebViewCallbacks
import com.brimevo.core.webview.WebViewManager
import com.brimevo.data.model.WebApp
import com.brimevo.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.net.ServerSocket

/** The AI module developer against the chat-completion stand-in (stubs/chat-server.js), and AI settings. */
@RunWith(RobolectricTestRunner::class)
class ModuleDeveloperTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Stays null until startServer runs; stopServer only destroys a started process.
     */
    private var server: Process? = null

    @After
    fun stopServer() {
        server?.destroy()
    }

    private fun startServer(port: Int) {
        server = ProcessBuilder("node", "stubs/chat-server.js", "$port").redirectErrorStream(true).start()
        // Blocks on the first output line and requires the exact ready message, so later requests
        // find the port bound.
        assertEquals("listening on $port", server!!.inputStream.bufferedReader().readLine())
    }

    private fun openFromMoreMenu(item: String) {
        compose.onNodeWithContentDescription(Strings.cdMore).performClick()
        compose.onNodeWithText(item).performClick()
    }

    /**
     * Allows 15 s because replies come from a separate process over HTTP.
     */
    private fun waitForText(text: String) = compose.waitUntil(15_000) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun failedRequestRetriesThenModuleIsSavedListedAndInjected() {
        // The port is released at once and stays unbound until startServer, which makes the first
        // request fail.
        val port = ServerSocket(0).use { it.localPort }
        // Saved before the screen opens, so the agent sends its requests to this base URL.
        AiSettings("http://127.0.0.1:$port/v1", "test-key", "stub-model").save(compose.activity)
        openFromMoreMenu("扩展模块")
        compose.onNodeWithText(Strings.noExtensionModules).assertExists()
        // useUnmergedTree reaches a text that is merged into its clickable parent's semantics.
        compose.onNodeWithText(Strings.aiModuleDeveloperAgent, useUnmergedTree = true).performClick()

        // The help dialog is opened, checked and closed with OK before typing, so only the
        // requirement field offers a set-text action.
        compose.onNodeWithContentDescription(Strings.help).performClick()
        compose.onNodeWithText(Strings.helpAutoCheckContent).assertExists()
        compose.onNodeWithText(Strings.btnOk).performClick()

        // The stand-in is not running yet: the request fails and the error card offers a retry.
        val requirement = "隐藏页面上的广告横幅"
        compose.onNode(hasSetTextAction()).performTextInput(requirement)
        compose.onNodeWithContentDescription(Strings.send).performClick()
        // The retry button appears only once the request to the unbound port has failed.
        waitForText(Strings.retry)

        // Starts the server on the same port as the saved base URL, so the retry reaches it.
        startServer(port)
        compose.onNodeWithText(Strings.retry).performClick()
        waitForText(Strings.saveModule)
        // The conversation is the scrollable node. Items are scrolled into view before assertions
        // so they are composed.
        val list = compose.onNode(hasScrollToNodeAction())
        list.performScrollToNode(hasText("check_syntax", substring = true))
        // The check_syntax tool's result shows in the conversation beside the tool call.
        compose.onNodeWithText("OK: no syntax errors found").assertExists()
        list.performScrollToNode(hasText(Strings.saveModule))
        // The generated code shown before saving contains a data-module-requirement marker.
        compose.onNodeWithText("data-module-requirement", substring = true).assertExists()
        compose.onNodeWithText(Strings.saveModule).performClick()

        // Back on the extension modules screen, the saved module is listed.
        waitForText(Strings.extensionModulesTitle)
        // Waits for idle after the title appears, so the module list has finished loading before
        // it is checked.
        compose.waitForIdle()
        compose.onNodeWithContentDescription(Strings.testModule).assertExists()
        compose.onAllNodesWithText(requirement).onFirst().assertExists()
        // single() fails unless exactly one module was saved.
        val module = ExtensionManager.getModules(compose.activity).single()
        assertEquals("CONTENT_FILTER", module.category.name)

        // An app that picks the module gets its code run in its pages.
        val app = WebApp(name = "demo", url = "https://example.com", extensionModuleIds = listOf(module.id))
        // A plain WebView that Robolectric shadows, so evaluated JavaScript can be inspected.
        val webView = WebView(compose.activity)
        // The proxy implements every WebViewCallbacks method: Boolean-returning methods answer
        // false and all others answer null. This lets configureWebView run without a real host
        // screen.
        val callbacks = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebViewCallbacks::class.java)) { _, method, _ ->
            if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as WebViewCallbacks
        WebViewManager(compose.activity).configureWebView(webView, app.webViewConfig, callbacks, app.extensionModuleIds)
        // Invoking the installed client's onPageFinished triggers injection; the shadow records
        // the last evaluated script.
        shadowOf(webView).webViewClient.onPageFinished(webView, app.url)
        val injected = shadowOf(webView).lastEvaluatedJavascript
        // The injected script is the failure message. It must hold both the module code and the
        // requirement text.
        assertTrue(injected, injected.contains(module.code) && injected.contains(requirement))
    }

    @Test
    fun syntaxCheckSkipsRegularExpressionsButNotDivision() {
        // Each sample holds a slash that is either a regex literal (including inside character
        // classes or after escaped slashes) or division. null means no error was found.
        for (code in listOf("s.replace(/\\s*\\(.*$/, \"\")", "s.replace(/'/g, \"’\")", "u.replace(/^https?:\\/\\//, \"\")", "x = [/[/(]/]; return /\\)/", "f(a / b, (c) / 2)")) {
            assertNull(code, JsSyntaxChecker.check(code))
        }
        assertEquals("line 2: unclosed regular expression", JsSyntaxChecker.check("ok()\ns.replace(/abc, \"\")"))
        assertEquals("line 1: unexpected ')'", JsSyntaxChecker.check("f(a / b) / c)"))
    }

    @Test
    fun aiSettingsSurviveRestart() {
        openFromMoreMenu("AI设置")
        // Fields are found by their label text. performTextReplacement replaces whatever value
        // they already hold.
        compose.onNodeWithText(Strings.aiBaseUrl).performTextReplacement("http://127.0.0.1:9/v1")
        compose.onNodeWithText(Strings.aiApiKey).performTextReplacement("secret-key")
        compose.onNodeWithText(Strings.aiModel).performTextReplacement("local-model")
        // Requiring a click action picks the Save button rather than any other node with that
        // text.
        compose.onNode(hasText(Strings.save) and hasClickAction()).performClick()

        compose.activityRule.scenario.recreate()
        openFromMoreMenu("AI设置")
        compose.onNodeWithText("http://127.0.0.1:9/v1").assertExists()
        compose.onNodeWithText("local-model").assertExists()
        // AiSettings is compared by equality, which also checks that the key was stored, though
        // the screen check covers only URL and model.
        assertEquals(AiSettings("http://127.0.0.1:9/v1", "secret-key", "local-model"), AiSettings.load(compose.activity))
    }
}
