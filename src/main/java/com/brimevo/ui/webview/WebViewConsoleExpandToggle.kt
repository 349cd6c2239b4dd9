/*
 * Flips the shared console-expanded flag each time it is invoked.
 */
package com.brimevo.ui.webview

import androidx.compose.runtime.MutableState

internal class WebViewConsoleExpandToggle(
    private val isConsoleExpanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isConsoleExpanded.value = !isConsoleExpanded.value
    }
}
