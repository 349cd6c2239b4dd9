/*
 * A full-width, single-line outlined field for an app's name; it holds no state, so the caller
 * keeps the text and must pass each change back in as value.
 */
package com.brimevo.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A one-line field for an app's name. */
@Composable
internal fun AppNameTextFieldSimple(value: String, onValueChange: (String) -> Unit, label: String) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        singleLine = true,
        modifier = Modifier.fillMaxWidth()
    )
}
