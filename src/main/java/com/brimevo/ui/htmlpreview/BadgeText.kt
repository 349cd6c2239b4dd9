/*
 * Renders a fixed exclamation mark, callable only within a RowScope.
 */
package com.brimevo.ui.htmlpreview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun RowScope.BadgeText() {
    Text("!")
}
