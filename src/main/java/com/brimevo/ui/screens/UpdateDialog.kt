/*
 * Shows a newer release's version, notes and download link, with buttons to copy or open the link.
 * Copying and opening go only to the caller's callbacks. Both OK and "later" close the dialog
 * through onDismiss.
 */
package com.brimevo.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brimevo.core.i18n.Strings

/**
 * Tells of a newer release: its version, notes and download link (copy / open). OK opens the
 * download and closes; "later" only closes.
 */
@Composable
internal fun UpdateDialog(release: ReleaseInfo, onDismiss: () -> Unit, onCopy: (String) -> Unit, onOpen: (String) -> Unit) {
    val link = release.downloadUrl
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(Strings.newVersionFound.replace("%s", release.version)) },
        text = {
            Column {
                Text(release.notes)
                Text(Strings.downloadLink, Modifier.padding(top = 12.dp), style = MaterialTheme.typography.labelMedium)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(link, Modifier.weight(1f), style = MaterialTheme.typography.bodySmall)
                    // The row passes the link to the callback but does not close the dialog.
                    IconButton(onClick = { onCopy(link) }, content = CopyLinkIcon)
                    IconButton(onClick = { onOpen(link) }, content = OpenLinkIcon)
                }
            }
        },
        confirmButton = { TextButton(onClick = { onOpen(link); onDismiss() }, content = OkButtonText) },
        dismissButton = { TextButton(onClick = onDismiss, content = UpdateLaterButtonText) },
    )
}
