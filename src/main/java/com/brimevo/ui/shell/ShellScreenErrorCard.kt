/*
 * Draws an error row inside a column: an error-tinted icon, the message text and a dismiss button.
 * The text comes from the captured error string. The button writes null through
 * setShellScreenErrorMessage to the same shared error state that the caller holds, so the caller
 * decides when the card is shown and when it goes away.
 */
package com.brimevo.ui.shell

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.brimevo.R

internal class ShellScreenErrorCard(
    private val error: String,
    private val errorMessage: MutableState<String?>
) {
        @Composable
        operator fun invoke(columnScope: ColumnScope) {
            Row(
                modifier = Modifier.padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The null content description leaves the icon without its own accessibility
                // label; the message text beside it carries the meaning.
                Icon(Icons.Default.Error, null, tint = MaterialTheme.colorScheme.error)
                Spacer(Modifier.width(12.dp))
                // weight(1f) gives the message the width left over after the icon, the spacer and
                // the button, so long messages wrap instead of pushing the button out.
                Text(error, Modifier.weight(1f))
                TextButton(onClick = { setShellScreenErrorMessage(errorMessage, null) }) { Text(stringResource(R.string.dismiss)) }
            }
        }
    
}
