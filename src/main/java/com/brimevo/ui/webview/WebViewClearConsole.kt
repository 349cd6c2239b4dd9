/*
 * Empties the shared console message list when invoked, so the console shows no entries.
 */
package com.brimevo.ui.webview

import androidx.compose.runtime.MutableState

internal class WebViewClearConsole(
    private val consoleMessages: MutableState<List<ConsoleLogEntry>>
) : () -> Unit {
    override fun invoke() {
        consoleMessages.value = emptyList()
    }
}
