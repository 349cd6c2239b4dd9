package com.brimevo.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.brimevo.core.i18n.Strings

/**
 * 稍后更新按钮文字
 */
@JvmField
val ComposableSingletonsAboutScreen20: @Composable (RowScope.() -> Unit) = { Text(Strings.updateLater) }
