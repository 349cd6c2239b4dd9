/*
 * Top-bar action that shows a logs icon button only when entries exist; tapping it sets the shared
 * showLogsDialog flag to true.
 */
package com.brimevo.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Article
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.brimevo.core.frontend.BuildLogEntry
import com.brimevo.core.i18n.Strings

internal class TopBarLogsButton(
    private val currentLogs: List<BuildLogEntry>,
    private val showLogsDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // With an empty list nothing is emitted, so no button appears and this code cannot open
        // the dialog.
        if (currentLogs.isNotEmpty()) {
            // The click only sets the flag to true; this button never sets it back to false.
            IconButton(onClick = { showLogsDialog.value = true }) {
                Icon(Icons.Default.Article, contentDescription = Strings.buildLogs)
            }
        }
    }
}
