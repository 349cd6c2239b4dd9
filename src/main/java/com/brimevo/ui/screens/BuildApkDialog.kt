package com.brimevo.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.brimevo.core.apkbuilder.ApkBuilder
import com.brimevo.core.i18n.Strings
import com.brimevo.data.model.ApkExportConfig
import com.brimevo.data.model.WebApp
import kotlinx.coroutines.launch

/**
 * The build dialog of the home screen: one switch per export setting, then the progress of
 * [buildApkAndInstall]; its result text goes to [onResult] and the dialog closes. Encryption has no
 * switch (a built app's assets stay plain) and keeps its saved value.
 */
@Composable
internal fun BuildApkDialog(app: WebApp, onDismiss: () -> Unit, onResult: (String) -> Unit) {
    val context = LocalContext.current
    val saved = app.apkExportConfig ?: ApkExportConfig()
    val encryption = remember { mutableStateOf(saved.encryptionConfig) }
    val isolation = remember { mutableStateOf(saved.isolationConfig) }
    val backgroundRun = remember { mutableStateOf(saved.backgroundRunEnabled) }
    val backgroundConfig = remember { mutableStateOf(saved.backgroundRunConfig) }
    val progress = remember { mutableStateOf(0) }
    val progressText = remember { mutableStateOf("") }
    var building by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    AlertDialog(
        onDismissRequest = { if (!building) onDismiss() },
        title = { Text("${Strings.buildApkTitle}: ${app.name}") },
        text = {
            Column {
                EditorRow(Strings.isolationMode) { Switch(isolation.value.enabled, { isolation.value = isolation.value.copy(enabled = it) }, enabled = !building) }
                EditorRow(Strings.backgroundRun) { Switch(backgroundRun.value, { backgroundRun.value = it }, enabled = !building) }
                if (backgroundRun.value) {
                    EditorRow(Strings.keepScreenOn) { Switch(backgroundConfig.value.keepScreenOn, { backgroundConfig.value = backgroundConfig.value.copy(keepScreenOn = it) }, enabled = !building) }
                }
                if (building) {
                    LinearProgressIndicator(
                        progress = { progress.value / 100f },
                        modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                    )
                    Text(progressText.value, style = MaterialTheme.typography.bodySmall)
                }
            }
        },
        confirmButton = {
            TextButton(enabled = !building, onClick = {
                building = true
                scope.launch {
                    buildApkAndInstall(
                        app, ApkBuilder(context), { onResult(it); onDismiss() },
                        encryption, isolation, backgroundRun, backgroundConfig, progress, progressText,
                    )
                }
            }) { Text(Strings.startBuild) }
        },
        dismissButton = {
            TextButton(enabled = !building, onClick = onDismiss) { Text(Strings.cancel) }
        },
    )
}
