package com.brimevo.core.webview

import android.content.Context
import android.graphics.Bitmap
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.brimevo.core.extension.ExtensionManager
import com.brimevo.core.extension.ExtensionModule
import com.brimevo.data.model.ScriptRunTime
import com.brimevo.data.model.WebViewConfig

/**
 * Sets up an app's WebView: turns on JavaScript and DOM storage, reports what the page does to
 * WebViewCallbacks, and injects the enabled user scripts at their run time and the extension
 * modules' code when the page has loaded.
 */
class WebViewManager(private val context: Context) {

    fun configureWebView(
        webView: WebView,
        config: WebViewConfig,
        callbacks: WebViewCallbacks,
        extensionModuleIds: List<String>,
        embeddedExtensionModules: List<ExtensionModule> = emptyList()
    ) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        val scripts = config.userScripts.filter { it.enabled && it.code.isNotBlank() }
        // Saved modules by id, then the ones a built APK carries; an id present in both runs once.
        val saved = ExtensionManager.getModules(context, extensionModuleIds)
        val modules = saved + embeddedExtensionModules.filter { e -> saved.none { it.id == e.id } }

        fun inject(view: WebView, runAt: ScriptRunTime) {
            scripts.filter { it.runAt == runAt }.forEach { view.evaluateJavascript(wrap(it.code), null) }
        }

        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                callbacks.onPageStarted(url)
                inject(view, ScriptRunTime.DOCUMENT_START)
            }

            override fun onPageFinished(view: WebView, url: String?) {
                inject(view, ScriptRunTime.DOCUMENT_END)
                modules.forEach { view.evaluateJavascript(wrap(it.code), null) }
                callbacks.onPageFinished(url)
                callbacks.onNavigationStateChanged(view.canGoBack(), view.canGoForward())
                // Idle scripts wait until the page's own finish work has run.
                view.post { inject(view, ScriptRunTime.DOCUMENT_IDLE) }
            }

            override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
                callbacks.onNavigationStateChanged(view.canGoBack(), view.canGoForward())
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                if (request.isForMainFrame) callbacks.onError(error.errorCode, error.description.toString())
            }
        }

        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) = callbacks.onProgressChanged(newProgress)

            override fun onReceivedTitle(view: WebView, title: String?) = callbacks.onTitleChanged(title)

            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                callbacks.onConsoleMessage(consoleMessage)
                return true
            }
        }
    }

    /** Runs code in its own scope; an exception goes to the console instead of stopping later scripts. */
    private fun wrap(code: String) = "(function(){try{\n$code\n}catch(e){console.error(e)}})();"
}
