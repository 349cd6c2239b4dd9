/*
 * Shows an exposed dropdown for picking when a user script runs. A read-only text field displays
 * the localized label of the current ScriptRunTime, and the menu lists every constant. Both parts
 * read and write the caller's two MutableState holders: choosing an item stores it and closes the
 * menu, while dismissal only closes it. Being an ExposedDropdownMenuBoxScope extension, it must be
 * called inside that box.
 */
package com.brimevo.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.brimevo.core.i18n.Strings
import com.brimevo.data.model.ScriptRunTime

/**
 * 运行时机下拉框
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.RunAtDropdownBox(
    runAt: MutableState<ScriptRunTime>,
    runAtExpanded: MutableState<Boolean>
) {
    val currentRunAt = runAt.value
    // With no else branch this when must cover every ScriptRunTime constant, so a new constant
    // needs a branch here and in the menu below.
    val runAtText = when (currentRunAt) {
        ScriptRunTime.DOCUMENT_START -> Strings.runTimeDocStart
        ScriptRunTime.DOCUMENT_END -> Strings.runTimeDocEnd
        ScriptRunTime.DOCUMENT_IDLE -> Strings.runTimeDocIdle
    }
    
    // The empty onValueChange and readOnly keep the field display-only, and menuAnchor positions
    // the menu against it.
    OutlinedTextField(
        value = runAtText,
        onValueChange = {},
        modifier = Modifier.fillMaxWidth().menuAnchor(),
        readOnly = true,
        label = { Text(Strings.runTime) },
        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = runAtExpanded.value) }
    )
    
    ExposedDropdownMenu(
        expanded = runAtExpanded.value,
        onDismissRequest = { runAtExpanded.value = false }
    ) {
        // Items appear in the enum's declaration order.
        ScriptRunTime.values().forEach { time ->
            DropdownMenuItem(
                text = {
                    Text(
                        when (time) {
                            ScriptRunTime.DOCUMENT_START -> Strings.runTimeDocStart
                            ScriptRunTime.DOCUMENT_END -> Strings.runTimeDocEnd
                            ScriptRunTime.DOCUMENT_IDLE -> Strings.runTimeDocIdle
                        }
                    )
                },
                onClick = {
                    runAt.value = time
                    runAtExpanded.value = false
                },
                leadingIcon = {
                    if (runAt.value == time) {
                        // The check marks whichever item equals runAt's current value.
                        Icon(Icons.Default.Check, contentDescription = null)
                    }
                }
            )
        }
    }
}
