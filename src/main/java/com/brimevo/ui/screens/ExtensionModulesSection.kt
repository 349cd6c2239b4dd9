/*
 * Draws the extension modules as checkbox rows bound to the editor state's moduleIds: checking a
 * row adds the module's id, unchecking removes it.
 */
package com.brimevo.ui.screens

import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.brimevo.core.extension.ExtensionManager
import com.brimevo.core.i18n.Strings

/** The saved extension modules, each checked when the web app uses it. */
@Composable
internal fun ExtensionModulesSection(state: AppEditorState) {
    val context = LocalContext.current
    // Read once when the section enters composition, so modules saved while it stays on screen
    // show only after it is composed again.
    val modules = remember { ExtensionManager.getModules(context) }
    EditorCard(Strings.extensionModulesTitle) {
        if (modules.isEmpty()) Text(Strings.noExtensionModules, style = MaterialTheme.typography.bodySmall)
        modules.forEach { module ->
            EditorRow("${module.icon} ${module.name}") {
                // A new collection is assigned rather than the old one changed in place, so the
                // state sees the change and the box redraws.
                Checkbox(
                    checked = module.id in state.moduleIds.value,
                    onCheckedChange = { on -> state.moduleIds.value = if (on) state.moduleIds.value + module.id else state.moduleIds.value - module.id }
                )
            }
        }
    }
}
