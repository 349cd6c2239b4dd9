/*
 * Draws the elegant-style link label for an announcement inside a Row, in a muted brown with light
 * weight.
 */
package com.brimevo.ui.components.announcement

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.brimevo.core.i18n.Strings

private class ElegantTemplateLinkText(private val config: AnnouncementConfig) {

    @Composable
    fun RowScope.invoke() {
        // When linkText is null, the label falls back to the localized Strings.learnMore rather
        // than a hard-coded literal.
        Text(
            config.announcement.linkText ?: Strings.learnMore,
            color = Color(0xFF8B7355),
            fontWeight = FontWeight.Light
        )
    }
}
