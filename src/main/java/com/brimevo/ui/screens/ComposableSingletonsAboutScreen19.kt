package com.brimevo.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.brimevo.core.i18n.Strings

/**
 * 确定按钮文字
 */
@JvmField
val ComposableSingletonsAboutScreen19: @Composable (RowScope.() -> Unit) = { Text(Strings.btnOk) }
