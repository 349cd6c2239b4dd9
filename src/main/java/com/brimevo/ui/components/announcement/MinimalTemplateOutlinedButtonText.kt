/*
 * Renders a button label from the announcement's link text, falling back to the localized
 * view-details string when it is null.
 */
package com.brimevo.ui.components.announcement

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.brimevo.core.i18n.Strings

@Composable
private fun RowScope.MinimalTemplateOutlinedButtonText(
    config: AnnouncementConfig
) {
    Text(text = config.announcement.linkText ?: Strings.viewDetails)
}
