package com.brimevo.ui.screens

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.brimevo.core.i18n.Strings

/** The chosen icon, or the name's first letter on a plain square, with choose and clear buttons. */
@Composable
internal fun AppIconPicker(projectName: String, iconUri: Uri?, onIconSelect: () -> Unit, onIconClear: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        Box(
            Modifier.size(56.dp).clip(RoundedCornerShape(12.dp)).background(MaterialTheme.colorScheme.primaryContainer),
            contentAlignment = Alignment.Center
        ) {
            if (iconUri != null) {
                AsyncImage(model = iconUri, contentDescription = Strings.appIcon, contentScale = ContentScale.Crop, modifier = Modifier.size(56.dp))
            } else {
                Text(projectName.take(1).uppercase(), style = MaterialTheme.typography.titleLarge)
            }
        }
        Column {
            Text(Strings.appIcon, style = MaterialTheme.typography.titleSmall)
            Row {
                TextButton(onClick = onIconSelect) { Text(Strings.selectIcon) }
                if (iconUri != null) TextButton(onClick = onIconClear) { Text(Strings.clearIcon) }
            }
        }
    }
}
