package com.brimevo.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.brimevo.core.i18n.Strings

internal object ComposableSingletonsAboutScreenKt5 {
    /**
     * Splitting a surrogate escape from its partner leaves an unpaired UTF-16 unit, not an emoji.
     */
    val block: @Composable ColumnScope.() -> Unit = {
        ChangeItem(emoji = "\uD83D\uDC1B", description = Strings.fixJsFileSelectorCompat)
        ChangeItem(emoji = "\uD83D\uDC1B", description = Strings.fixVideoFullscreenRotation)
    }
}
