package com.brimevo.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.brimevo.core.i18n.Strings

internal object ComposableSingletonsAboutScreenKt4 {
    /**
     * Needs a ColumnScope receiver, so it can only be invoked inside a Column-like layout.
     */
    val block: @Composable ColumnScope.() -> Unit = {
        ChangeItem(emoji = "✨", description = Strings.statusBarFollowTheme)
        ChangeItem(emoji = "✨", description = Strings.customStatusBarBgColor)
        ChangeItem(emoji = "\uD83D\uDC1B", description = Strings.fixStatusBarTextVisibility)
    }
}
