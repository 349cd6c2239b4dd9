/*
 * Renders a one-row console prompt with a bold monospace ">" marker, a single-line text field and
 * a send button. The field's value and edits both go through the caller-owned scriptInput state.
 * Because the field and the button read the same text, the button stays disabled while that text
 * is blank. Clicking it passes onRunScript and scriptInput to scriptSendAction.
 */
package com.brimevo.ui.webview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun ConsolePromptRow(
    primary: Color,
    onRunScript: (String) -> Unit,
    scriptInput: MutableState<String>,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = ">",
            color = primary,
            fontFamily = FontFamily.Monospace,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(end = 8.dp)
        )

        // The field takes all remaining width through weight(1f), so the marker and button keep
        // their natural sizes.
        OutlinedTextField(
            value = consolePanelScriptInput(scriptInput),
            onValueChange = remember { scriptInputListener(scriptInput) },
            modifier = Modifier.weight(1f),
            textStyle = MaterialTheme.typography.bodySmall.copy(fontFamily = FontFamily.Monospace),
            placeholder = { promptPlaceholder() },
            singleLine = true,
            colors = OutlinedTextFieldDefaults.colors()
        )

        Spacer(Modifier.width(8.dp))

        // The click handler is remembered with onRunScript as its key, so it is rebuilt only when
        // that callback changes; input such as "   " counts as blank and leaves the button
        // disabled.
        FilledTonalIconButton(
            onClick = remember(onRunScript) { scriptSendAction(onRunScript, scriptInput) },
            enabled = !consolePanelScriptInput(scriptInput).isBlank(),
            content = consolePromptSendIcon()
        )
    }
}
