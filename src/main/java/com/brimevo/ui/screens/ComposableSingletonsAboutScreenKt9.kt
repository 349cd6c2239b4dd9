package com.brimevo.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.brimevo.core.i18n.Strings

internal object ComposableSingletonsAboutScreenKt9 {
    /**
     * Five rows share one literal emoji and differ only by description; they appear in the order
     * these calls run.
     */
    val block: @Composable ColumnScope.() -> Unit = {
        ChangeItem(
            emoji = "✨",
            description = Strings.aiHtmlCoding,
        )
        ChangeItem(
            emoji = "✨",
            description = Strings.htmlAppFeature,
        )
        ChangeItem(
            emoji = "✨",
            description = Strings.themeSystemFeature,
        )
        ChangeItem(
            emoji = "✨",
            description = Strings.bgmLrcFeature,
        )
        ChangeItem(
            emoji = "✨",
            description = Strings.aiSettingsFeature,
        )
    }
}
