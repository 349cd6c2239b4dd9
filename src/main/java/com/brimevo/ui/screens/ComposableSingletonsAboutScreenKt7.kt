package com.brimevo.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.brimevo.core.i18n.Strings

internal object ComposableSingletonsAboutScreenKt7 {
    /**
     * Callers invoke block within a ColumnScope to emit both rows in order.
     */
    val block: @Composable ColumnScope.() -> Unit = {
        ChangeItem(emoji = "\uD83D\uDC1B", description = Strings.fixKnownIssues)
        ChangeItem(emoji = "\uD83E\uDD16", description = Strings.optimizeAiAgentArch)
    }
}
