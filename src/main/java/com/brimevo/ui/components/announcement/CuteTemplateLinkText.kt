/*
 * Builds the cute-style link label from the announcement, framed by sparkle emoji in pink.
 */
package com.brimevo.ui.components.announcement

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private class CuteTemplateLinkText(private val config: AnnouncementConfig) {

    @Composable
    fun RowScope.invoke() {
        // A null linkText falls back to a fixed literal, not a Strings entry.
        Text("✨ ${config.announcement.linkText ?: "去看看"} ✨", color = Color(0xFFFF69B4))
    }
}
