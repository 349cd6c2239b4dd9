package com.brimevo.core.webview

import android.webkit.ConsoleMessage
import android.webkit.WebView

/** What WebViewManager's clients report about a page. */
interface WebViewCallbacks {
    fun onPageStarted(url: String?)
    fun onPageFinished(url: String?)
    fun onProgressChanged(progress: Int)
    fun onTitleChanged(title: String?)
    fun onConsoleMessage(message: ConsoleMessage)
    fun onError(errorCode: Int, description: String)
    /** Back/forward ability after each navigation. */
    fun onNavigationStateChanged(canGoBack: Boolean, canGoForward: Boolean)
    /** A long press at x, y; true when it was handled. */
    fun onLongPress(webView: WebView, x: Float, y: Float): Boolean
}
