/*
 * Renders bold link text in a fixed color.
 */
package com.brimevo.ui.components.announcement

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

@Composable
private fun RowScope.NeonTemplateLinkText(
    config: AnnouncementConfig
) {
    // A null link text falls back to the hard-coded "LINK" rather than a localized string.
    Text(
        text = config.announcement.linkText ?: "LINK",
        color = Color(0xFFFF00FF),
        fontWeight = FontWeight.Bold
    )
}
