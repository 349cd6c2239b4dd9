/*
 * Adapters between ConsolePromptRow and its state. The input text is read from and written to one
 * MutableState<String>, and the send action wraps ConsolePanelRunScript in a plain lambda.
 */
package com.brimevo.ui.webview

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.brimevo.core.i18n.Strings

/** The pieces ConsolePromptRow is built from. */
internal fun consolePanelScriptInput(scriptInput: MutableState<String>): String = scriptInput.value

/**
 * The change object is created once per call and captured by the returned lambda, so every
 * keystroke goes through the same instance.
 */
internal fun scriptInputListener(scriptInput: MutableState<String>): (String) -> Unit =
    ConsolePanelScriptInputChange(scriptInput).let { change -> { text -> change.invoke(text) } }

internal fun scriptSendAction(onRunScript: (String) -> Unit, scriptInput: MutableState<String>): () -> Unit =
    ConsolePanelRunScript(onRunScript, scriptInput).let { run -> { run.invoke() } }

@Composable
internal fun promptPlaceholder() {
    Text(Strings.wvScriptHint)
}

/**
 * Returns the slot content for the send button, labelled 运行, "run".
 */
internal fun consolePromptSendIcon(): @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.Send, contentDescription = "运行")
}
