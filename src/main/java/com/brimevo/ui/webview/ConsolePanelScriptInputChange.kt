/*
 * Text-change handler that writes each edit straight into the input state that
 * ConsolePanelRunScript later reads and clears.
 */
package com.brimevo.ui.webview

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function1

internal class ConsolePanelScriptInputChange(
    private val scriptInputState: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(text: String) {
        scriptInputState.value = text
    }
}
