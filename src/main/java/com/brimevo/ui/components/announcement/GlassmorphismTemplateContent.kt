/*
 * Draws an announcement's body text with the glassmorphism style, exposed as an invoke operator so
 * an instance can be called like a composable.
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

private class GlassmorphismTemplateContent(private val config: AnnouncementConfig) {

    @Composable
    operator fun invoke() {
        // The text is centered, with 16dp padding and 24sp line height. Its slate-grey colour is
        // fixed, so it overrides any colour that comes with the theme's bodyMedium style.
        Text(
            config.announcement.content,
            style = MaterialTheme.typography.bodyMedium,
            color = Color(0xFF4B5563),
            modifier = Modifier.padding(16.dp),
            textAlign = TextAlign.Center,
            lineHeight = 24.sp
        )
    }
}
