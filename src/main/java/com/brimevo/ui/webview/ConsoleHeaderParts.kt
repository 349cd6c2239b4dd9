/*
 * Small composables for the console header. Every icon goes through HeaderIcon at 18 dp, with the
 * label as its content description for accessibility. The two counts are plain text, white for
 * errors and black for warnings.
 */
package com.brimevo.ui.webview

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.DeleteSweep
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/** The icons and counts of ConsolePanelRowContent. */
@Composable
private fun HeaderIcon(icon: ImageVector, label: String, tint: Color) {
    Icon(icon, contentDescription = label, modifier = Modifier.size(18.dp), tint = tint)
}

/**
 * Labelled 复制全部, "copy all".
 */
@Composable
internal fun ConsoleCopyIcon(tint: Color) = HeaderIcon(Icons.Filled.ContentCopy, "复制全部", tint)

/**
 * Labelled 清空, "clear".
 */
@Composable
internal fun ConsoleClearIcon(tint: Color) = HeaderIcon(Icons.Filled.DeleteSweep, "清空", tint)

/**
 * The arrow points down while expanded and up while collapsed. The label names the action: 收起
 * ("collapse") when expanded, 展开 ("expand") otherwise.
 */
@Composable
internal fun ConsoleExpandIcon(isExpanded: Boolean, tint: Color) =
    HeaderIcon(if (isExpanded) Icons.Filled.ExpandMore else Icons.Filled.ExpandLess, if (isExpanded) "收起" else "展开", tint)

/**
 * Labelled 关闭, "close".
 */
@Composable
internal fun ConsoleCloseIcon(tint: Color) = HeaderIcon(Icons.Filled.Close, "关闭", tint)

@Composable
internal fun ConsoleErrorCount(count: Int) = Text(count.toString(), color = Color.White)

@Composable
internal fun ConsoleWarningCount(count: Int) = Text(count.toString(), color = Color.Black)
