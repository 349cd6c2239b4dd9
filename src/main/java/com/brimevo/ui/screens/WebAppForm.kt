package com.brimevo.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import com.brimevo.core.i18n.Strings
import com.brimevo.data.model.WebViewConfig

/** A web app's URL, user scripts, extension modules and splash screen. */
@Composable
internal fun WebAppForm(state: AppEditorState) {
    EditorCard(Strings.appUrl) {
        OutlinedTextField(
            value = state.url.value,
            onValueChange = { state.url.value = it; state.urlError.value = false },
            label = { Text(Strings.appUrl) },
            placeholder = { Text("https://") },
            isError = state.urlError.value,
            supportingText = if (state.urlError.value) ({ Text(Strings.urlRequired) }) else null,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri),
            modifier = Modifier.fillMaxWidth()
        )
    }
    val config = state.webViewConfig.value
    val update: (WebViewConfig) -> Unit = { state.webViewConfig.value = it }
    UserScriptsSection(config, update)
    ExtensionModulesSection(state)
    SplashSection(state)
}
