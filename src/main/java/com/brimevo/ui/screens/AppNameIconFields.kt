package com.brimevo.ui.screens

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composable
import com.brimevo.core.i18n.Strings
import com.brimevo.ui.components.AppNameTextFieldSimple
import com.brimevo.ui.components.IconPickerWithLibrary

/** The name and icon of a web or HTML app (a media app has AppInfoCardContent). */
@Composable
internal fun AppNameIconFields(state: AppEditorState, iconPickerLauncher: ManagedActivityResultLauncher<String, Uri?>) {
    EditorCard(Strings.labelAppInfo) {
        AppNameTextFieldSimple(value = state.name.value, onValueChange = { state.name.value = it }, label = Strings.appName)
        IconPickerWithLibrary(
            iconUri = state.iconUri.value,
            iconName = state.iconName.value,
            onPickIcon = { iconPickerLauncher.launch("image/*") },
            onSelectPresetIcon = { state.iconName.value = it; state.iconUri.value = null }
        )
    }
}
