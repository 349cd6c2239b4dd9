/*
 * Draws an announcement's body text with the cute style, exposed as an invoke operator so an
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

private class CuteTemplateContent(private val config: AnnouncementConfig) {

    @Composable
    operator fun invoke() {
        // Centered text with 16dp padding and 24sp line height; only the type scale comes from the
        // theme, because the grey colour is fixed here.
        Text(
            config.announcement.content,
            style = MaterialTheme.typography.bodyMedium,
            color = Color(0xFF666666),
            modifier = Modifier.padding(16.dp),
            textAlign = TextAlign.Center,
            lineHeight = 24.sp
        )
    }
}
