package com.brimevo.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.brimevo.core.i18n.Strings

/**
 * 最新版本标签
 */
@JvmField
val ComposableSingletonsAboutScreen25: @Composable (() -> Unit) = { Text(text = Strings.latestTag, modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp), color = Color.White, style = MaterialTheme.typography.labelSmall) }
