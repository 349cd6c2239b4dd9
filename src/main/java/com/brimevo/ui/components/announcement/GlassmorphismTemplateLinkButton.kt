/*
 * Draws the glassmorphism link as a label followed by a forward arrow, both in the same indigo. As
 * a RowScope extension, its three children lay out horizontally in the caller's Row.
 */
package com.brimevo.ui.components.announcement

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.brimevo.core.i18n.Strings

private class GlassmorphismTemplateLinkButton(private val config: AnnouncementConfig) {

    @Composable
    fun RowScope.invoke() {
        // When linkText is null, the label falls back to the localized Strings.viewDetails.
        Text(
            config.announcement.linkText ?: Strings.viewDetails,
            color = Color(0xFF6366F1),
            fontWeight = FontWeight.Medium
        )
        // This puts a 4dp horizontal gap between the label and the arrow; width is used because
        // the children sit side by side in a Row.
        Spacer(Modifier.width(4.dp))
        // The null content description makes accessibility services skip the arrow, so the text
        // alone names the link. The tint matches the label colour.
        Icon(
            Icons.Default.ArrowForward,
            null,
            Modifier.size(16.dp),
            tint = Color(0xFF6366F1)
        )
    }
}
