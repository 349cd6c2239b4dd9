package com.brimevo.ui.shell

import android.webkit.WebView
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

// The shell screen's state, read and written by its pieces through these helpers.

/** Shows [message] in ShellScreenErrorCard; null removes the card. */
internal fun setShellScreenErrorMessage(errorMessage: MutableState<String?>, message: String?) {
    errorMessage.value = message
}

internal fun getShellScreenWebView(webViewRef: MutableState<WebView?>): WebView? = webViewRef.value

internal fun setShellScreenWebView(webViewRef: MutableState<WebView?>, webView: WebView?) {
    webViewRef.value = webView
}

/** The page's load progress in percent (0..100). */
internal fun getShellScreenLoadProgress(loadProgress: MutableIntState): Int = loadProgress.intValue
