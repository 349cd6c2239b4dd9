/*
 * Wraps content in a Material elevated card with 16 dp padding on every side and lays the children
 * out top to bottom; the modifier applies to the card, not to the inner column.
 */
package com.brimevo.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** An elevated card whose content is a padded column. */
@Composable
fun EnhancedElevatedCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    ElevatedCard(modifier = modifier) {
        Column(Modifier.padding(16.dp), content = content)
    }
}
