/*
 * Builds the app editor page. An AppEditorState holds the form, and the top bar's Save runs
 * SaveAppAction with that state. The body shows the name-and-icon card, the form for the app type
 * and a forced-run switch. The icon picker and the preset icon writer both work from the icon
 * fields of the same state.
 */
package com.brimevo.ui.screens

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.brimevo.core.i18n.Strings
import com.brimevo.data.model.AppType
import com.brimevo.ui.components.rememberPresetIconWriter
import com.brimevo.ui.viewmodel.MainViewModel

/**
 * Creates a web, HTML or media app ([appId] null), or edits the saved app [appId] in place.
 * Picked files stay where they are until Save copies them into the app's storage.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppEditorScreen(viewModel: MainViewModel, appType: AppType, appId: Long?, onNavigateBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Keyed on appId, so a different id builds a fresh state from that saved app; a null id passes
    // null for a new app.
    val state = remember(appId) { AppEditorState(appId?.let(viewModel::findApp), appType) }
    // Called with the current preset icon name; its result is handed to SaveAppAction.
    val writePresetIcon = rememberPresetIconWriter(state.iconName.value)
    val iconPickerLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            state.iconUri.value = uri
            // Picking a file clears the preset name, so the state holds the picked file and no
            // preset name.
            state.iconName.value = null
        }
    }
    // appId is checked first, so an existing app always gets the edit title whatever its type.
    val title = when {
        appId != null -> Strings.editApp
        appType == AppType.WEB -> Strings.createWebApp
        appType == AppType.HTML -> Strings.createHtmlApp
        else -> Strings.createMediaApp
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = { TopBarBackButton(onNavigateBack)() },
                actions = {
                    TextButton(onClick = SaveAppAction(context, scope, viewModel, state, writePresetIcon, onNavigateBack)) {
                        Text(Strings.save)
                    }
                }
            )
        }
    ) { padding ->
        Column(
            Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The name and icon card shows for every type, and the type's form follows it.
            Card { AppInfoCardContent(state.name, state.iconUri, state.iconName, iconPickerLauncher)(this) }
            when (appType) {
                AppType.WEB -> WebAppForm(state)
                AppType.HTML -> HtmlAppForm(state)
                AppType.MEDIA -> MediaAppForm(state)
                AppType.FRONTEND -> Unit // a front-end app's build is made on its own screen; here only name and icon
            }
            // The forced-run switch also shows for every type and writes straight into the state.
            EditorRow(Strings.forcedRun) { Switch(state.forcedRun.value, { state.forcedRun.value = it }) }
        }
    }
}
