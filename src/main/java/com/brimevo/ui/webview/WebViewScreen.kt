/*
 * Shows one app's page in an Android WebView under a top bar. All screen state lives in remembered
 * Compose states. WebViewScreenCallbacks writes loading, title, navigation, console and long-press
 * reports into those states. The progress bar, top bar, floating button, console panel and
 * long-press dialog read them back. webViewPage chooses what the WebView loads, and
 * allowLocalFiles adjusts its file settings when the factory creates it. webViewRef is shared by
 * the factory, the back handler, the top-bar actions and the console panel, so each of them acts
 * on the same WebView.
 */
package com.brimevo.ui.webview

import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.brimevo.core.webview.WebViewManager
import com.brimevo.data.model.AppType
import com.brimevo.data.model.WebApp

/**
 * The preview screen: title, back, navigation and console buttons above the app's page, the
 * progress bar while it loads, the console below it, and the splash over everything at first.
 * app is null only in module test mode, which shows a test page.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun WebViewScreen(app: WebApp?, isTestMode: Boolean, testModuleIds: List<String>?) {
    val context = LocalContext.current
    // remember has no key, so this copy keeps the first app it was given even if a later
    // recomposition passes a different one.
    val webApp = remember { mutableStateOf(app) }
    val webViewRef = remember { mutableStateOf<WebView?>(null) }
    val pageTitle = remember { mutableStateOf("") }
    val currentUrl = remember { mutableStateOf("") }
    val isLoading = remember { mutableStateOf(true) }
    val loadProgress = remember { mutableIntStateOf(0) }
    val canGoBack = remember { mutableStateOf(false) }
    val canGoForward = remember { mutableStateOf(false) }
    // Callbacks replace this list with a new one rather than changing it, so Compose sees each new
    // entry.
    val consoleMessages = remember { mutableStateOf(emptyList<ConsoleLogEntry>()) }
    val showConsole = remember { mutableStateOf(false) }
    val isConsoleExpanded = remember { mutableStateOf(false) }
    val longPressTarget = remember { mutableStateOf<LongPressTarget?>(null) }
    // A splash needs both a splash config and a non-empty media path; a null app or a blank path
    // means no splash.
    val splash = app?.splashConfig?.takeIf { it.mediaPath.isNotEmpty() }
    // Starts true only when a splash exists; WebViewSplash's onComplete sets it false, and it is
    // never set true again.
    val showSplash = remember { mutableStateOf(splash != null) }
    // Built once, so the callbacks keep writing into the same state objects across recompositions.
    val callbacks = remember {
        WebViewScreenCallbacks(isLoading, loadProgress, currentUrl, pageTitle, canGoBack, canGoForward, consoleMessages, longPressTarget)
    }
    // webViewPage runs only once, against the first app, so a later app change does not change
    // what the WebView loads.
    val factory = remember {
        val (targetUrl, pageHtml) = webViewPage(app)
        WebViewFactory(
            isTestMode, testModuleIds, WebViewManager(context), callbacks,
            onWebViewCreated = { allowLocalFiles(it, app) },
            targetUrl = targetUrl, webApp = webApp, webViewRef = webViewRef, pageHtml = pageHtml
        )
    }

    // Enabled only while the WebView has history; otherwise system back is left to leave the
    // screen.
    BackHandler(enabled = canGoBack.value, onBack = GoBackAction(webViewRef))

    // The Box lets the splash be drawn over the whole Scaffold, top bar included.
    Box(Modifier.fillMaxSize()) {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { WebViewTitleColumn(isTestMode, testModuleIds, pageTitle, webApp, currentUrl) },
                    navigationIcon = { WebViewBackButton(context) },
                    actions = { WebViewTopBarActions(showConsole, consoleMessages, webViewRef, canGoBack, canGoForward) }
                )
            },
            floatingActionButton = {
                // While the console is closed, its errors stay in sight here.
                if (!showConsole.value && consoleMessages.value.isNotEmpty()) {
                    // Tapping this button opens the console, which also hides the button because
                    // of the condition above.
                    SmallFloatingActionButton(onClick = ShowConsoleToggle(showConsole)) {
                        ConsoleButtonContent(consoleMessages, showConsole)
                    }
                }
            }
        ) { padding ->
            Column(Modifier.fillMaxSize().padding(padding)) {
                // Shown only between page start and page finish, as set by the callbacks.
                AnimatedVisibility(visible = isLoading.value) { WebViewProgressBar(loadProgress) }
                // weight(1f) gives the WebView the height left over by the progress bar and the
                // console. onRelease destroys the WebView when it leaves composition.
                AndroidView(factory = factory, modifier = Modifier.weight(1f).fillMaxWidth(), onRelease = { it.destroy() })
                // The panel sits under the page and takes space from it rather than covering it.
                if (showConsole.value) WebViewConsolePanel(consoleMessages, isConsoleExpanded, showConsole, webViewRef)
            }
        }
        // Drawn after the Scaffold inside the Box, so it lies on top of everything until
        // onComplete hides it.
        if (splash != null && showSplash.value) WebViewSplash(splash) { showSplash.value = false }
    }
    // Placed outside the Box and shown while a target is set; dismissing the dialog clears the
    // target.
    longPressTarget.value?.let { WebViewLongPressDialog(it) { longPressTarget.value = null } }
}

/**
 * The page of an app as (url, generated page or null): a web or front-end app's url, an HTML
 * app's entry file, a media app's page over its file; the module test page when there is no app.
 */
internal fun webViewPage(app: WebApp?): Pair<String, String?> = when {
    // Branches are tried in order. With no app (module test mode), about:blank is the base and the
    // fixed test page is the HTML.
    app == null -> "about:blank" to MODULE_TEST_PAGE
    app.appType == AppType.HTML && app.htmlConfig != null ->
        "file://${app.htmlConfig.projectDir}/${app.htmlConfig.validEntryFile}" to null
    // An HTML or media app without its config falls through to app.url, and so do front-end apps.
    app.appType == AppType.MEDIA && app.mediaConfig != null ->
        mediaUrl(app.mediaConfig.mediaPath) to mediaPageHtml(app.mediaConfig)
    else -> app.url to null
}

/** Local apps read their files (and a media page plays without a tap). */
@Suppress("DEPRECATION")
private fun allowLocalFiles(webView: WebView, app: WebApp?) {
    // Web apps and test mode keep the WebView's default file and media settings.
    if (app == null || app.appType == AppType.WEB) return
    webView.settings.allowFileAccess = true
    webView.settings.mediaPlaybackRequiresUserGesture = false
    // Front-end pages may load other file URLs. Universal access from file pages stays off, so
    // they cannot read content from other origins.
    if (app.appType == AppType.FRONTEND) {
        webView.settings.allowFileAccessFromFileURLs = true
        webView.settings.allowUniversalAccessFromFileURLs = false
    }
}

/**
 * Static page with a heading, text, a link, a button, a list and an input, giving injected modules
 * common elements to work on.
 */
private const val MODULE_TEST_PAGE = """<!DOCTYPE html><html><head><meta charset="utf-8">
<meta name="viewport" content="width=device-width,initial-scale=1"><title>模块测试</title></head>
<body style="font-family:sans-serif;padding:16px"><h1>模块测试页</h1>
<p>所选扩展模块已注入本页，输出见控制台。</p><p><a href="#top">链接</a> <button>按钮</button></p>
<ul><li>列表项 1</li><li>列表项 2</li></ul><input placeholder="输入框"></body></html>"""
