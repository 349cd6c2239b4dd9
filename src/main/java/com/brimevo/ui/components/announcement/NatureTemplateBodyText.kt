/*
 * Renders the announcement content as centered, padded body text in a fixed color.
 */
package com.brimevo.ui.components.announcement

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
private fun NatureTemplateBodyText(
    config: AnnouncementConfig
) {
    // The 16dp padding applies on every side, and the explicit 24sp line height overrides whatever
    // line height the bodyMedium style carries.
    Text(
        text = config.announcement.content,
        modifier = Modifier.padding(16.dp),
        style = MaterialTheme.typography.bodyMedium,
        color = Color(0xFF374151),
        textAlign = TextAlign.Center,
        lineHeight = 24.sp
    )
}
