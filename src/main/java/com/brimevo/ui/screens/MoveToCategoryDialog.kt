/*
 * Asks for a category through an alert dialog that lists the existing names as tappable rows above
 * a field for a new name. The dialog only reports a choice: it neither moves the app nor closes
 * itself, so the caller does both in onMove and onDismiss.
 */
package com.brimevo.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.brimevo.R
import com.brimevo.core.i18n.Strings

/**
 * Picks the category for an app: one of the categories the saved apps already use, or a new name
 * typed in the field (taken by OK). onMove receives the chosen name.
 */
@Composable
internal fun MoveToCategoryDialog(categories: List<String>, onMove: (String) -> Unit, onDismiss: () -> Unit) {
    // Starts empty each time the dialog enters composition, since it is only remembered, not
    // saved.
    var newName by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.home_move_to_category)) },
        text = {
            Column {
                // With no categories, only the text field is shown.
                categories.forEach { category ->
                    Text(
                        category,
                        Modifier
                            .fillMaxWidth()
                            .clickable { onMove(category) }
                            .padding(vertical = 12.dp),
                    )
                }
                // The text is passed exactly as typed, spaces included, and OK is disabled only
                // while it is empty or all blank. For example, "  " cannot be sent but " Games"
                // can.
                OutlinedTextField(
                    value = newName,
                    onValueChange = { newName = it },
                    label = { Text(Strings.newCategoryName) },
                    singleLine = true,
                )
            }
        },
        confirmButton = {
            TextButton(onClick = { onMove(newName) }, enabled = newName.isNotBlank()) { Text(Strings.btnOk) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(Strings.cancel) } },
    )
}
