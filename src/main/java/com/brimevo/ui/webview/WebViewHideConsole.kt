/*
 * Sets the shared showConsole flag to false, hiding the console.
 */
package com.brimevo.ui.webview

import androidx.compose.runtime.MutableState

internal class WebViewHideConsole(
    private val showConsole: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showConsole.value = false
    }
}
