/*
 * Draws the code glyph as a decorative icon. It is padded by 18dp on every side and tinted with
 * the theme's onPrimaryContainer color so it stands out on a primary-container background.
 */
package com.brimevo.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Code
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The null description means screen readers skip this icon.
 */
@Composable private fun CodeIcon() { Icon(Icons.Filled.Code, null, modifier = Modifier.padding(18.dp), tint = MaterialTheme.colorScheme.onPrimaryContainer) }
