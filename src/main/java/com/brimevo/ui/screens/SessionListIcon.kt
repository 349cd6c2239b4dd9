/*
 * Shows the filled menu glyph in the surrounding content color, with the localized session list
 * string as its description.
 */
package com.brimevo.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.brimevo.core.i18n.Strings

@Composable private fun SessionListIcon() { Icon(Icons.Filled.Menu, Strings.sessionList) }
