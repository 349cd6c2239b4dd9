/*
 * Shows the outlined delete glyph in the theme's error color, with the localized delete string as
 * its accessibility description.
 */
package com.brimevo.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.brimevo.core.i18n.Strings

@Composable internal fun DeleteIcon() { Icon(Icons.Outlined.Delete, Strings.delete, tint = MaterialTheme.colorScheme.error) }
