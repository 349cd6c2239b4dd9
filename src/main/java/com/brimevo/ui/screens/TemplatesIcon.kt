/*
 * Shows the outlined palette glyph in the surrounding content color, using the localized templates
 * string as its accessibility description.
 */
package com.brimevo.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Palette
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.brimevo.core.i18n.Strings

@Composable private fun TemplatesIcon() { Icon(Icons.Outlined.Palette, Strings.templates) }
