/*
 * Draws the festive-style link label in gold, prefixed with a link emoji, inside a Row.
 */
package com.brimevo.ui.components.announcement

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.brimevo.core.i18n.Strings

private class FestiveTemplateLinkText(private val config: AnnouncementConfig) {

    @Composable
    fun RowScope.invoke() {
        // A null linkText falls back to the localized Strings.viewDetails; the emoji prefix is
        // kept either way.
        Text("🔗 ${config.announcement.linkText ?: Strings.viewDetails}", color = Color(0xFFFFD700))
    }
}
