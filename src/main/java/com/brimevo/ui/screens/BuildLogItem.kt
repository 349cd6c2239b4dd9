/*
 * Renders one build log entry, chosen by index from the list it holds, as a small monospace text
 * line coloured by the entry's level. Because invoke takes a lazy item scope and an index, it fits
 * an indexed item slot of a lazy list.
 */
package com.brimevo.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

import com.brimevo.core.frontend.BuildLogEntry
import com.brimevo.core.frontend.LogLevel

internal class BuildLogItem(
    private val items: List<BuildLogEntry>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie in 0 until items.size, or the list lookup throws.
        val log = items[index]
        // Errors and warnings get fixed red and orange colours, while info and debug use the
        // current theme's onSurface and onSurfaceVariant colours.
        val color = when (log.level) {
            LogLevel.ERROR -> Color(0xFFE53935)
            LogLevel.WARNING -> Color(0xFFFFA726)
            LogLevel.INFO -> MaterialTheme.colorScheme.onSurface
            LogLevel.DEBUG -> MaterialTheme.colorScheme.onSurfaceVariant
        }
        Text(
            text = log.message,
            style = MaterialTheme.typography.bodySmall,
            color = color,
            fontFamily = FontFamily.Monospace,
            modifier = Modifier.padding(vertical = 2.dp)
        )
    }
}
