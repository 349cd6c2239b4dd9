/*
 * Shows the outlined settings glyph, untinted so it takes the surrounding content color, and
 * described by the localized settings string.
 */
package com.brimevo.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.brimevo.core.i18n.Strings

@Composable private fun SettingsIcon() { Icon(Icons.Outlined.Settings, Strings.settings) }
