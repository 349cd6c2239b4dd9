/*
 * Draws an announcement's body text with the festive style, exposed as an invoke operator so an
 * instance can be called like a composable.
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

private class FestiveTemplateContent(private val config: AnnouncementConfig) {

    @Composable
    operator fun invoke() {
        // The layout matches the other content blocks; only the colour differs. The text is white,
        // so its contrast depends on whatever the caller draws behind it.
        Text(
            config.announcement.content,
            style = MaterialTheme.typography.bodyMedium,
            color = Color.White,
            modifier = Modifier.padding(16.dp),
            textAlign = TextAlign.Center,
            lineHeight = 24.sp
        )
    }
}
