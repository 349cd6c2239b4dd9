package com.brimevo.ui.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** One row of the about screen's change log: an emoji mark and what changed. */
@Composable
internal fun ChangeItem(emoji: String, description: String) {
    Row(Modifier.padding(vertical = 3.dp)) {
        Text(emoji, Modifier.padding(end = 8.dp))
        Text(description, style = MaterialTheme.typography.bodyMedium)
    }
}
