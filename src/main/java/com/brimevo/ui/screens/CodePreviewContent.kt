/*
 * Shows generated source code in a monospace text block, either as a short preview or as the full
 * text with sideways scrolling.
 */
package com.brimevo.ui.screens

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

private class CodePreviewContent(
    private val expanded: Boolean,
    private val code: String,
) {
    @Composable
    operator fun invoke() {
        Text(
            // Collapsed preview shows only the first 5 lines
            text = if (expanded) code else code.lines().take(5).joinToString("\n") + (if (code.lines().size > 5) "\n// ..." else ""),
            style = MaterialTheme.typography.bodySmall.copy(
                color = Color(0xFFD4D4D4),
                fontFamily = FontFamily.Monospace,
                lineHeight = 18.sp,
            ),
            modifier = Modifier
                .padding(14.dp)
                .then(if (expanded) Modifier.horizontalScroll(rememberScrollState()) else Modifier),
            maxLines = if (expanded) Int.MAX_VALUE else 6,
        )
    }
}
