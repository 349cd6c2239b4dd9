package com.brimevo.ui.webview

import android.webkit.WebView
import androidx.compose.runtime.MutableState

/**
 * 前进导航动作（从 webViewRef 取 WebView 调用 goForward）。
 * Go-forward navigation action.
 */
internal class GoForwardAction(
    private val webViewRef: MutableState<WebView?>
) : () -> Unit {
    override fun invoke() {
        // Does nothing while no WebView is held in webViewRef.
        webViewRef.value?.goForward()
    }
}
