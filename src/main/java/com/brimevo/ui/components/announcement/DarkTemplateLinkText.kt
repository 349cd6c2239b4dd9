/*
 * Draws the dark-style link label in violet; as a RowScope extension it can only be called inside
 * a Row.
 */
package com.brimevo.ui.components.announcement

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.brimevo.core.i18n.Strings

private class DarkTemplateLinkText(private val config: AnnouncementConfig) {

    @Composable
    fun RowScope.invoke() {
        // When linkText is null, the localized Strings.details label is shown instead.
        Text(config.announcement.linkText ?: Strings.details, color = Color(0xFF8B5CF6))
    }
}
