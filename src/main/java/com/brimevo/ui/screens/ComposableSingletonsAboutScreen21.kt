package com.brimevo.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brimevo.core.i18n.Strings

/**
 * 复制按钮图标
 */
@JvmField
val ComposableSingletonsAboutScreen21: @Composable (() -> Unit) = { Icon(imageVector = Icons.Default.ContentCopy, contentDescription = Strings.copy, modifier = Modifier.size(18.dp)) }
