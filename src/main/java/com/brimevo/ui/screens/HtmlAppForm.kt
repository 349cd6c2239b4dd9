package com.brimevo.ui.screens

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.brimevo.core.i18n.Strings

/**
 * An HTML app's files, copied on save into filesDir/html/<id>/ under their own names (a file of
 * the same name replaces the earlier one), its entry file and switches.
 */
@Composable
internal fun HtmlAppForm(state: AppEditorState) {
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        val picked = uris.map { PickedFiles.displayName(context, it) to it }
        state.htmlFiles.value = state.htmlFiles.value.filter { old -> picked.none { it.first == old.first } } + picked
        val names = state.htmlFiles.value.map { it.first }
        if (state.entryFile.value !in names) {
            names.firstOrNull { it.endsWith(".html") || it.endsWith(".htm") }?.let { state.entryFile.value = it }
        }
    }
    EditorCard(Strings.htmlFiles) {
        if (state.htmlFiles.value.isEmpty()) Text(Strings.noFile)
        // Only an HTML file can be the entry; its radio button chooses it.
        state.htmlFiles.value.forEach { (name, _) ->
            EditorRow(name) {
                if (name.endsWith(".html") || name.endsWith(".htm")) {
                    RadioButton(selected = name == state.entryFile.value, onClick = { state.entryFile.value = name })
                }
            }
        }
        Text("${Strings.entryFile}: ${state.entryFile.value}")
        OutlinedButton(onClick = { launcher.launch("*/*") }) { Text(Strings.addFiles) }
        EditorRow(Strings.enableJavaScript) { Switch(state.htmlJavaScript.value, { state.htmlJavaScript.value = it }) }
        EditorRow(Strings.localStorage) { Switch(state.htmlLocalStorage.value, { state.htmlLocalStorage.value = it }) }
    }
}
