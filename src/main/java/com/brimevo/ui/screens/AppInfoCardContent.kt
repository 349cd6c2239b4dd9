/*
 * Shows the app-info card: a padded column with a title, a name field and an icon picker, all
 * bound to state holders the caller owns. Edits go back only by writing those holders, so the
 * caller sees them on its next read.
 */
package com.brimevo.ui.screens

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brimevo.core.i18n.Strings
import com.brimevo.ui.components.AppNameTextFieldSimple
import com.brimevo.ui.components.IconPickerWithLibrary

/**
 * 应用信息卡片 - 内容插槽
 */
internal class AppInfoCardContent(
    private val appNameState: MutableState<String>,
    private val appIconState: MutableState<Uri?>,
    private val appIconPathState: MutableState<String?>,
    private val iconPickerLauncher: ManagedActivityResultLauncher<String, Uri?>
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            Text(
                text = Strings.labelAppInfo,
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(modifier = Modifier.height(12.dp))
            
            // 应用名称
            AppNameTextFieldSimple(
                value = appNameState.value,
                onValueChange = remember<(String) -> Unit> { { value -> appNameSetter(appNameState, value) } },
                label = Strings.appName
            )
            
            Spacer(modifier = Modifier.height(12.dp))
            
            // 应用图标
            IconPickerWithLibrary(
                iconUri = appIconState.value,
                iconName = appIconPathState.value,
                onPickIcon = { iconPickerLaunch(iconPickerLauncher) },
                onSelectPresetIcon = remember<(String?) -> Unit> {
                    { iconName -> iconSelected(appIconPathState, appIconState, iconName) }
                }
            )
        }
    }

/**
 * Writes the text straight into the shared state. The field shows it because it reads
 * appNameState.value. It is reached through a remembered lambda, so the callback stays the same
 * object across recompositions.
 */
private fun appNameSetter(state: MutableState<String>, value: String) {
    state.value = value
}

/**
 * Opens the content picker filtered to image MIME types. The chosen Uri, or null if cancelled,
 * goes to the callback the launcher was registered with, not here.
 */
private fun iconPickerLaunch(launcher: ManagedActivityResultLauncher<String, Uri?>) {
    launcher.launch("image/*")
}

/**
 * A preset replaces any picked image: the preset name is stored and the Uri is cleared, so the
 * picker shows the preset. A null name clears both fields.
 */
private fun iconSelected(pathState: MutableState<String?>, iconState: MutableState<Uri?>, iconName: String?) {
    pathState.value = iconName
    iconState.value = null
}
}
