/*
 * Shows one agent-produced module as a card: a header row with its icon beside the name and
 * category, then its description, its source in a selectable monospace block, and a save button.
 * The card keeps no state of its own, and saving is left wholly to onSave.
 */
package com.brimevo.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.brimevo.core.extension.agent.GeneratedModuleData
import com.brimevo.core.i18n.Strings

/** The module the agent produced: its icon, name, category, description, code, and save. */
@Composable
internal fun GeneratedModuleCard(module: GeneratedModuleData, onSave: () -> Unit) {
    Card(Modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            GeneratedModuleIconText(module)()
            Column {
                Text(module.name, style = MaterialTheme.typography.titleMedium)
                Text("${module.category.icon} ${module.category.displayName}", style = MaterialTheme.typography.labelMedium)
            }
        }
        // The 12 dp side padding applies only to this lower column, not to the header row above
        // it.
        Column(Modifier.padding(horizontal = 12.dp)) {
            Text(module.description, style = MaterialTheme.typography.bodyMedium)
            // SelectionContainer lets the user select and copy the code text.
            SelectionContainer {
                // Modifier order matters here: the first 8 dp vertical padding sits outside the
                // shaded background as a gap, and the second 8 dp padding sits inside it around
                // the text.
                Text(
                    module.code,
                    modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)
                        .background(MaterialTheme.colorScheme.surfaceVariant).padding(8.dp),
                    style = MaterialTheme.typography.bodySmall,
                    fontFamily = FontFamily.Monospace,
                )
            }
            Button(onClick = onSave, modifier = Modifier.padding(bottom = 12.dp)) { Text(Strings.saveModule) }
        }
    }
}
