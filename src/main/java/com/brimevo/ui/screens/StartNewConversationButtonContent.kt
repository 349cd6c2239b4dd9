/*
 * Lays out the content of a start-conversation button: a plus icon, an 8dp gap, then the localized
 * label set in the theme's titleMedium text style.
 */
package com.brimevo.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brimevo.core.i18n.Strings

/**
 * The RowScope receiver limits calls to a Row's content block, and the undescribed icon leaves
 * only the label to be announced.
 */
@Composable private fun RowScope.StartNewConversationButtonContent() { Icon(Icons.Filled.Add, null); Spacer(Modifier.width(8.dp)); Text(Strings.startNewConversation, style = MaterialTheme.typography.titleMedium) }
