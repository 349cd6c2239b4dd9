/*
 * Draws the console panel's header bar, with a title group on the left and four icon buttons on
 * the right for copy-all, clear, expand/collapse and close. The title group also shows error and
 * warning count badges, which are recomputed from the message list on every composition. Clear,
 * expand and close only forward to the callbacks passed in. Copy-all builds its text here,
 * formatting each entry's timestamp with the shared SimpleDateFormat.
 */
package com.brimevo.ui.webview

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Terminal
import androidx.compose.material3.Badge
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat

/**
 * Holds no state of its own; every value, color and callback comes in through the constructor.
 */
internal class ConsolePanelRowContent(
    private val primary: Color,
    private val onSurface: Color,
    private val consoleMessages: List<ConsoleLogEntry>,
    private val errorColor: Color,
    private val onClear: () -> Unit,
    private val onExpandToggle: () -> Unit,
    private val onClose: () -> Unit,
    private val clipboardManager: ClipboardManager,
    private val context: Context,
    private val timeFormat: SimpleDateFormat,
    private val onSurfaceVariant: Color,
    private val isExpanded: Boolean,
) {
    @Composable
    fun invoke() {
        // SpaceBetween pushes the title group to the start and the button group to the end of the
        // full-width bar.
        Row(
            modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.Outlined.Terminal,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = primary
                    )
                    Text(
                        text = "控制台",
                        color = onSurface,
                        style = MaterialTheme.typography.titleSmall
                    )

                    // 统计信息
                    val errorCount = consoleMessages.count { it.level == ConsoleLevel.ERROR }
                    val warningCount = consoleMessages.count { it.level == ConsoleLevel.WARNING }

                    // Each badge appears only for a non-zero count, so 3 errors and 0 warnings
                    // show just the error badge with 3.
                    if (errorCount > 0) {
                        Badge(containerColor = errorColor) {
                            ConsoleErrorCount(errorCount)
                        }
                    }
                    if (warningCount > 0) {
                        // Warnings use this fixed color instead of a passed-in theme color.
                        Badge(containerColor = Color(0xFFFFB74D)) {
                            ConsoleWarningCount(warningCount)
                        }
                    }
                }

                // Copy-all turns each entry into "[time] LEVEL: message", reading timestamp as
                // epoch milliseconds, and joins them with newlines; two entries give two lines and
                // a toast with 2. An empty list copies an empty string and reports 0.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // 复制全部按钮
                    IconButton(
                        onClick = {
                            // Copy all logs to clipboard
                            val allLogs = consoleMessages.joinToString("\n") { entry ->
                                val time = timeFormat.format(java.util.Date(entry.timestamp))
                                "[$time] ${entry.level.name}: ${entry.message}"
                            }
                            clipboardManager.setText(AnnotatedString(allLogs))
                            android.widget.Toast.makeText(context, "已复制 ${consoleMessages.size} 条日志", android.widget.Toast.LENGTH_SHORT).show()
                        },
                        modifier = Modifier.size(36.dp)
                    ) {
                        ConsoleCopyIcon(onSurfaceVariant)
                    }

                    // 清空按钮
                    IconButton(onClick = onClear, modifier = Modifier.size(36.dp)) {
                        // Clearing is left wholly to onClear; this row keeps no copy of the list
                        // to reset.
                        ConsoleClearIcon(onSurfaceVariant)
                    }

                    // 展开/收起按钮
                    IconButton(onClick = onExpandToggle, modifier = Modifier.size(36.dp)) {
                        // isExpanded only goes to the icon; the state itself changes wherever
                        // onExpandToggle is handled.
                        ConsoleExpandIcon(isExpanded, onSurfaceVariant)
                    }

                    // 关闭按钮
                    IconButton(onClick = onClose, modifier = Modifier.size(36.dp)) {
                        ConsoleCloseIcon(onSurfaceVariant)
                    }
            }
        }
    }
}
