package com.brimevo.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.brimevo.core.i18n.Strings

internal object ComposableSingletonsAboutScreenKt32 {
    /**
     * Rows appear in call order; each two-unit escape forms one emoji character.
     */
    val block: @Composable ColumnScope.() -> Unit = {
        ChangeItem(emoji = "\uD83C\uDFA8", description = Strings.statusBarStyleConfig)
        ChangeItem(emoji = "\uD83D\uDD10", description = Strings.apkEncryptionProtection)
    }
}
