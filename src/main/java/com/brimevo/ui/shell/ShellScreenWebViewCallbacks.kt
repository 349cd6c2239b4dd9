package com.brimevo.ui.shell

import android.webkit.ConsoleMessage
import android.webkit.WebView
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.brimevo.core.webview.WebViewCallbacks

/** Writes what WebViewManager reports about the shell's page into the screen's state. */
internal class ShellScreenWebViewCallbacks(
    private val isLoading: MutableState<Boolean>,
    private val loadProgress: MutableIntState,
    private val errorMessage: MutableState<String?>,
    private val canGoBack: MutableState<Boolean>,
    private val canGoForward: MutableState<Boolean>
) : WebViewCallbacks {
    override fun onPageStarted(url: String?) {
        isLoading.value = true
    }

    override fun onPageFinished(url: String?) {
        isLoading.value = false
    }

    override fun onProgressChanged(progress: Int) {
        loadProgress.intValue = progress
    }

    // The top bar shows the app's name, not the page's title.
    override fun onTitleChanged(title: String?) {}

    // A built app has no console panel.
    override fun onConsoleMessage(message: ConsoleMessage) {}

    override fun onError(errorCode: Int, description: String) {
        isLoading.value = false
        setShellScreenErrorMessage(errorMessage, description)
    }

    override fun onNavigationStateChanged(canGoBack: Boolean, canGoForward: Boolean) {
        this.canGoBack.value = canGoBack
        this.canGoForward.value = canGoForward
    }

    // No context menu in a built app: the long press goes on to the WebView.
    override fun onLongPress(webView: WebView, x: Float, y: Float): Boolean = false
}
