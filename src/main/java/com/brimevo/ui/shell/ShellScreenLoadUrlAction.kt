/*
 * Loads the shell's start page into the shared WebView. For the HTML app type this is the bundled
 * entry file under android_asset/html; otherwise it is the configured target URL.
 */
package com.brimevo.ui.shell

import android.webkit.WebView

import androidx.compose.runtime.MutableState

import com.brimevo.core.shell.ShellConfig

internal class ShellScreenLoadUrlAction(
    private val config: ShellConfig,
    private val webViewRef: MutableState<WebView?>
) : Function0<Unit> {
        override fun invoke() {
            val urlToLoad = if (config.appType == "HTML") "file:///android_asset/html/${config.htmlConfig.validEntryFile}" else config.targetUrl
            getShellScreenWebView(webViewRef)?.loadUrl(urlToLoad)
        }
    
}
