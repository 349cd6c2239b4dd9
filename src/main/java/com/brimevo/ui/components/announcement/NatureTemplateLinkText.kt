/*
 * Renders a link label prefixed by a fixed surrogate-pair character and a space, using the
 * localized learn-more string when link text is null.
 */
package com.brimevo.ui.components.announcement

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.brimevo.core.i18n.Strings

@Composable
private fun RowScope.NatureTemplateLinkText(
    config: AnnouncementConfig
) {
    Text(
        text = "\uD83D\uDD17 ${config.announcement.linkText ?: Strings.learnMore}",
        color = Color(0xFF16A34A)
    )
}
