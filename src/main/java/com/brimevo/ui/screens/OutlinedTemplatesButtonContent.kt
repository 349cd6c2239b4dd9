/*
 * Lays out the content of an outlined templates button: a palette icon, a 6dp gap, then the
 * localized templates label, placed side by side by the enclosing Row.
 */
package com.brimevo.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Palette
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brimevo.core.i18n.Strings

/**
 * The icon is fixed at 18dp and has no description, so only the label is announced.
 */
@Composable private fun RowScope.OutlinedTemplatesButtonContent() { Icon(Icons.Outlined.Palette, null, Modifier.size(18.dp)); Spacer(Modifier.width(6.dp)); Text(Strings.templates) }
