/*
 * Renders one tool call result as a card. The title row is marked by whether the call succeeded,
 * and the tool's raw output sits below.
 */
package com.brimevo.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.brimevo.core.extension.agent.ToolCallResult

/** What a tool the model called returned. */
@Composable
internal fun ToolResultCard(result: ToolCallResult) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(12.dp)) {
            // Success picks the first marker and failure the second, and the tool marker and name
            // follow in both cases.
            Text((if (result.success) "✅ " else "⚠️ ") + "🔧 " + result.toolName, style = MaterialTheme.typography.titleSmall)
            // Monospace keeps the spacing of tabular or code-like output.
            Text(result.output, style = MaterialTheme.typography.bodySmall, fontFamily = FontFamily.Monospace)
        }
    }
}
