/*
 * Callable action that moves the shared WebView back in its history, and does nothing while no
 * WebView is held.
 */
package com.brimevo.ui.shell

import android.webkit.WebView

import androidx.compose.runtime.MutableState

internal class ShellScreenGoBackAction(
    private val webViewRef: MutableState<WebView?>
) : Function0<Unit> {
        override fun invoke() {
            getShellScreenWebView(webViewRef)?.goBack()
        }
    
}
