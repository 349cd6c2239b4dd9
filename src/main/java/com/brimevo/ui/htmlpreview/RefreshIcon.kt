/*
 * Draws the filled Material refresh icon with a fixed text label that screen readers announce.
 */
package com.brimevo.ui.htmlpreview

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
private fun RefreshIcon() {
    Icon(Icons.Default.Refresh, contentDescription = "刷新")
}
