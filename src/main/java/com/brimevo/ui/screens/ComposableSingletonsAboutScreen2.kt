package com.brimevo.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.brimevo.core.i18n.Strings

/**
 * 版本区块 - 更新内容列表
 */
@JvmField
val ComposableSingletonsAboutScreen2: @Composable (ColumnScope.() -> Unit) = {
    ChangeItem("✨", Strings.fullscreenShowStatusBar)
    ChangeItem("🐛", Strings.fixHtmlLongPressCopy)
    ChangeItem("📱", Strings.supportAndroid6)
}
