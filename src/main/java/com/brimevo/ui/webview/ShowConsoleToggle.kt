package com.brimevo.ui.webview

import androidx.compose.runtime.MutableState

/**
 * Header 控制台开关按钮。
 * Header console show/hide toggle.
 */
internal class ShowConsoleToggle(
    private val showConsole: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Each call flips the current value, so two calls restore the original visibility.
        showConsole.value = showConsole.value.not()
    }
}
