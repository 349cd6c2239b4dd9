/*
 * Builds the content of one console list row: it fetches the entry at the given index and passes
 * it to ConsoleLogItem with a copy action. That action copies the entry's level name and message
 * to the clipboard and shows a short toast.
 */
package com.brimevo.ui.webview

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import java.text.SimpleDateFormat

/**
 * Renders one log row by index, which must be a valid index into consoleMessages, or the lookup
 * throws.
 */
internal class ConsolePanelItemContent(
    private val consoleMessages: List<ConsoleLogEntry>,
    private val timeFormat: SimpleDateFormat,
    private val clipboardManager: ClipboardManager,
    private val context: Context,
) {
    @Composable
    fun invoke(item: LazyItemScope, index: Int) {
            val entry = consoleMessages[index]
            // The single-row copy has no timestamp, unlike the header's copy-all: a level named
            // ERROR with message x is copied as "ERROR: x".
            ConsoleLogItem(
                logEntry = entry,
                timeFormat = timeFormat,
                onCopy = {
                    // 复制单行
                    val logText = "${entry.level.name}: ${entry.message}"
                    clipboardManager.setText(AnnotatedString(logText))
                    android.widget.Toast.makeText(context, "已复制", android.widget.Toast.LENGTH_SHORT).show()
                }
            )
        }
    }
