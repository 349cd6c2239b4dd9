/*
 * Edits the AI settings. The saved AiSettings are loaded once and copied into three text-field
 * states, then written back only when Save is pressed, so leaving by the back button drops any
 * edits.
 */
package com.brimevo.ui.screens

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.brimevo.core.extension.agent.AiSettings
import com.brimevo.core.i18n.Strings

/** The chat-completion API the AI module developer uses: base URL, API key and model. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AiSettingsScreen(onNavigateBack: () -> Unit) {
    val context = LocalContext.current
    // Loaded once per screen instance; changes made elsewhere are not picked up while the screen
    // stays open.
    val saved = remember { AiSettings.load(context) }
    // Each field starts from its saved value and holds edits only in memory.
    val baseUrl = remember { mutableStateOf(saved.baseUrl) }
    val apiKey = remember { mutableStateOf(saved.apiKey) }
    val model = remember { mutableStateOf(saved.model) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(Strings.aiSettingsFeature) },
                navigationIcon = { TopBarBackButton(onNavigateBack)() },
            )
        },
    ) { padding ->
        Column(Modifier.padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // singleLine keeps the URL, the key and the model each on one line.
            OutlinedTextField(baseUrl.value, { baseUrl.value = it }, Modifier.fillMaxWidth(), label = { Text(Strings.aiBaseUrl) }, singleLine = true)
            // PasswordVisualTransformation masks the key on screen only; the state and the saved
            // value keep the real text.
            OutlinedTextField(
                apiKey.value, { apiKey.value = it }, Modifier.fillMaxWidth(), label = { Text(Strings.aiApiKey) },
                singleLine = true, visualTransformation = PasswordVisualTransformation(),
            )
            OutlinedTextField(model.value, { model.value = it }, Modifier.fillMaxWidth(), label = { Text(Strings.aiModel) }, singleLine = true)
            // Save builds a new AiSettings from the three current field values, stores it,
            // confirms with a toast and returns; nothing is validated first.
            Button(onClick = {
                AiSettings(baseUrl.value, apiKey.value, model.value).save(context)
                Toast.makeText(context, Strings.settingsSaved, Toast.LENGTH_SHORT).show()
                onNavigateBack()
            }) { Text(Strings.save) }
        }
    }
}
