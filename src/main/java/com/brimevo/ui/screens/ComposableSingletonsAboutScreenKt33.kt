package com.brimevo.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.brimevo.core.i18n.Strings

internal object ComposableSingletonsAboutScreenKt33 {
    /**
     * As an object property this lambda is created once and reused; rows keep call order.
     */
    val block: @Composable ColumnScope.() -> Unit = {
        ChangeItem(
            emoji = "✨",
            description = Strings.bootAutoStartAndScheduled,
        )
        ChangeItem(
            emoji = "\uD83D\uDCBE",
            description = Strings.dataBackupExportImport,
        )
        ChangeItem(emoji = "✨", description = Strings.fullscreenStatusBarOverlay)
    }
}
