/*
 * Draws the gradient-style link label inside a Row, in semibold weight and the inherited colour.
 */
package com.brimevo.ui.components.announcement

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

private class GradientTemplateLinkText(private val config: AnnouncementConfig) {

    @Composable
    fun RowScope.invoke() {
        // A null linkText falls back to a fixed literal, not a Strings entry.
        Text(config.announcement.linkText ?: "查看", fontWeight = FontWeight.SemiBold)
    }
}
