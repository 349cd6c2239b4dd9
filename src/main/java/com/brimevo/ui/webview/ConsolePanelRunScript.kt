/*
 * Submit action for the script input: it sends non-blank text to onRunScript and then empties the
 * shared input state.
 */
package com.brimevo.ui.webview

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function0

internal class ConsolePanelRunScript(
    private val onRunScript: (String) -> Unit,
    private val scriptInputState: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        // Whitespace-only input is ignored and stays in the field.
        if (scriptInputState.value.isNotBlank()) {
            onRunScript(scriptInputState.value)
            scriptInputState.value = ""
        }
    }
}
