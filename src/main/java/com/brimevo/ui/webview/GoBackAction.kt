package com.brimevo.ui.webview

import android.webkit.WebView
import androidx.compose.runtime.MutableState

/**
 * 后退导航动作（从 webViewRef 取 WebView 调用 goBack）。
 * Go-back navigation action.
 */
internal class GoBackAction(
    private val webViewRef: MutableState<WebView?>
) : () -> Unit {
    override fun invoke() {
        // Does nothing while no WebView is held in webViewRef.
        webViewRef.value?.goBack()
    }
}
