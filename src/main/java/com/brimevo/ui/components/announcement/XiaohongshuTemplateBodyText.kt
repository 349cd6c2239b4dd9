/*
 * Renders the announcement content as padded body text in a fixed color.
 */
package com.brimevo.ui.components.announcement

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
private fun XiaohongshuTemplateBodyText(
    config: AnnouncementConfig
) {
    // No textAlign is passed, so alignment comes from the style, unlike the centered nature body;
    // the 26sp line height overrides the style's own.
    Text(
        text = config.announcement.content,
        modifier = Modifier.padding(16.dp),
        style = MaterialTheme.typography.bodyMedium,
        color = Color(0xFF333333),
        lineHeight = 26.sp
    )
}
