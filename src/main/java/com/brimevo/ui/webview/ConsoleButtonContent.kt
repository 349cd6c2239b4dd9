/*
 * Draws the header console button: a terminal icon whose style follows the shared showConsole
 * flag, inside a BadgedBox whose badge counts ERROR-level entries in consoleMessages. Both values
 * are read from MutableState, so the button recomposes whenever the console opens or closes or the
 * message list is replaced.
 */
package com.brimevo.ui.webview

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Terminal
import androidx.compose.material.icons.outlined.Terminal
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Header 控制台切换按钮内容（终端图标 + error 计数徽章）。
 * Header console button content (terminal icon + error count Badge).
 * 随可见性在 outlined/filled Terminal icon 之间切换。
 */
@Composable
internal fun ConsoleButtonContent(
    consoleMessages: MutableState<List<ConsoleLogEntry>>,
    showConsole: MutableState<Boolean>
) {
    BadgedBox(
        content = {
            Icon(
                imageVector = if (showConsole.value) {
                    Icons.Filled.Terminal
                } else {
                    Icons.Outlined.Terminal
                },
                contentDescription = "控制台"
            )
        },
        badge = {
            val errorCount =
                consoleMessages.value
                    .count { consoleLogEntry: ConsoleLogEntry -> consoleLogEntry.level == ConsoleLevel.ERROR }
            if (errorCount > 0) {
                // The badge appears only when at least one error exists. For example, three
                // entries with two of them ERROR show a badge reading 2, and a list with no errors
                // shows no badge.
                Badge {
                    Text(text = errorCount.toString())
                }
            }
        }
    )
}
