/*
 * Shows an app-icon chooser: a preview box beside a button that asks the caller to pick an image,
 * and below it a scrolling row of preset toggle buttons. It holds no state, so the caller owns
 * both the picked image and the preset name and must pass updates back in. Selecting a preset
 * reports its name, and unchecking the selected one reports null.
 */
package com.brimevo.ui.components

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AddPhotoAlternate
import androidx.compose.material3.FilledIconToggleButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.brimevo.core.i18n.Strings

/**
 * An app's icon: a picked image ([iconUri]) or a preset of the icon library ([iconName]), which
 * wins when both are set. Tapping the chosen preset again unselects it.
 */
@Composable
internal fun IconPickerWithLibrary(
    iconUri: Uri?,
    iconName: String?,
    onPickIcon: () -> Unit,
    onSelectPresetIcon: (String?) -> Unit
) {
    Column {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(
                Modifier.size(56.dp).clip(MaterialTheme.shapes.medium).background(MaterialTheme.colorScheme.primaryContainer),
                contentAlignment = Alignment.Center
            ) {
                // presetIcons is keyed by name, so an unset or unknown iconName gives null and the
                // preview falls back to the picked image.
                val preset = presetIcons[iconName]
                // Order sets precedence: a preset shows even when an image was also picked, and
                // the placeholder appears only when neither is set.
                when {
                    preset != null -> Icon(preset, null, tint = MaterialTheme.colorScheme.onPrimaryContainer)
                    // The picked image is cropped to fill the 56 dp box, which is clipped to the
                    // medium shape.
                    iconUri != null -> AsyncImage(iconUri, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                    else -> Icon(Icons.Outlined.AddPhotoAlternate, null)
                }
            }
            Spacer(Modifier.width(12.dp))
            OutlinedButton(onClick = onPickIcon) { Text(Strings.pickImage) }
        }
        Text(Strings.iconLibrary, style = MaterialTheme.typography.labelMedium)
        Row(Modifier.horizontalScroll(rememberScrollState())) {
            // Buttons follow the map's insertion order, and only the one whose name equals
            // iconName is checked, so at most one shows as selected.
            presetIcons.forEach { (name, vector) ->
                FilledIconToggleButton(
                    checked = name == iconName,
                    onCheckedChange = { checked -> onSelectPresetIcon(if (checked) name else null) }
                ) { Icon(vector, contentDescription = name) }
            }
        }
    }
}
