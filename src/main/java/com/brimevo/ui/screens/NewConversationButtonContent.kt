/*
 * Lays out the content of a new-conversation button: a plus icon, an 8dp gap, then the localized
 * label, placed side by side by the enclosing Row.
 */
package com.brimevo.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brimevo.core.i18n.Strings

/**
 * The icon has no description, so screen readers announce only the label text next to it.
 */
@Composable private fun RowScope.NewConversationButtonContent() { Icon(Icons.Filled.Add, null); Spacer(Modifier.width(8.dp)); Text(Strings.newConversation) }
