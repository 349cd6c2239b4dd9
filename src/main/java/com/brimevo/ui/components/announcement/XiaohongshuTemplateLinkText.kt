/*
 * Renders medium-weight link text in a fixed color.
 */
package com.brimevo.ui.components.announcement

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

import com.brimevo.core.i18n.Strings

@Composable
private fun RowScope.XiaohongshuTemplateLinkText(
    config: AnnouncementConfig
) {
    // A null link text falls back to the localized learn-more string through the elvis operator.
    Text(
        text = config.announcement.linkText ?: Strings.learnMore,
        color = Color(0xFFFF2442),
        fontWeight = FontWeight.Medium
    )
}
