/*
 * Renders one ConsoleLogEntry as a tappable row. The row shows the timestamp, formatted by the
 * caller's SimpleDateFormat, then the message in a colour chosen by level, and under it
 * source:line when both are known.
 */
package com.brimevo.ui.webview

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import java.util.Date

/** One console row: time, the message in its level's colour, and where it came from; a tap copies it. */
@Composable
internal fun ConsoleLogItem(logEntry: ConsoleLogEntry, timeFormat: SimpleDateFormat, onCopy: () -> Unit) {
    val colors = MaterialTheme.colorScheme
    // The when covers all five levels with no else, so adding a ConsoleLevel requires a colour
    // here. Warnings use a fixed colour rather than one from the scheme.
    val color = when (logEntry.level) {
        ConsoleLevel.ERROR -> colors.error
        ConsoleLevel.WARNING -> Color(0xFFFFB74D)
        ConsoleLevel.INFO -> colors.primary
        ConsoleLevel.DEBUG -> colors.onSurfaceVariant
        ConsoleLevel.LOG -> colors.onSurface
    }
    // Monospace keeps times and messages aligned from row to row.
    val small = MaterialTheme.typography.bodySmall.copy(fontFamily = FontFamily.Monospace)
    // clickable comes before padding, so the whole padded row is the tap target for onCopy.
    Row(Modifier.fillMaxWidth().clickable(onClick = onCopy).padding(horizontal = 12.dp, vertical = 4.dp)) {
        Text(timeFormat.format(Date(logEntry.timestamp)), style = small, color = colors.onSurfaceVariant)
        Column(Modifier.padding(start = 8.dp)) {
            Text(logEntry.message, style = small, color = color)
            if (logEntry.source.isNotEmpty() && logEntry.line > 0) {
                // maxLines = 1 keeps a long source URL from growing the row.
                Text("${logEntry.source}:${logEntry.line}", style = MaterialTheme.typography.labelSmall, color = colors.onSurfaceVariant, maxLines = 1)
            }
        }
    }
}
