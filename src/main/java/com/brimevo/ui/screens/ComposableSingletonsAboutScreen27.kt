package com.brimevo.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.OpenInNew
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brimevo.core.i18n.Strings

/**
 * 打开按钮图标（小号）
 */
@JvmField
val ComposableSingletonsAboutScreen27: @Composable (() -> Unit) = { Icon(imageVector = Icons.Outlined.OpenInNew, contentDescription = Strings.openAction, modifier = Modifier.size(16.dp)) }
