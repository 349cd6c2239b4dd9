/*
 * Shows the outlined restore glyph tinted with the theme's primary color, and gives it the
 * localized rollback string as its accessibility description.
 */
package com.brimevo.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Restore
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.brimevo.core.i18n.Strings

@Composable private fun RollbackIcon() { Icon(Icons.Outlined.Restore, Strings.rollback, tint = MaterialTheme.colorScheme.primary) }
