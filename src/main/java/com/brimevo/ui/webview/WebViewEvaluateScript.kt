/*
 * Runs a script in the current WebView and appends its returned value to the shared console list
 * as a LOG entry; nothing happens while webViewRef holds no view.
 */
package com.brimevo.ui.webview

import android.webkit.WebView
import androidx.compose.runtime.MutableState

internal class WebViewEvaluateScript(
    private val webViewRef: MutableState<WebView?>,
    private val consoleMessages: MutableState<List<ConsoleLogEntry>>
) : (String) -> Unit {
    override fun invoke(script: String) {
        webViewRef.value?.let { webView ->
            webView.evaluateJavascript(script) { result ->
                // 只显示返回值，不显示命令回显
                val newEntry = ConsoleLogEntry(
                    ConsoleLevel.LOG,
                    "=> $result",
                    "eval",
                    0,
                    System.currentTimeMillis()
                )
                // Assigns a new list rather than changing the old one in place, so the
                // MutableState sees a new value and observers recompose.
                consoleMessages.value = consoleMessages.value + newEntry
            }
        }
    }
}
