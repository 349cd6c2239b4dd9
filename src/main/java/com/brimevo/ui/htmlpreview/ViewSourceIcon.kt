/*
 * Draws the outlined Material description icon with a screen-reader label; being private, it is
 * reachable only within this file.
 */
package com.brimevo.ui.htmlpreview

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
private fun ViewSourceIcon() {
    Icon(Icons.Outlined.Description, contentDescription = "查看源代码")
}
