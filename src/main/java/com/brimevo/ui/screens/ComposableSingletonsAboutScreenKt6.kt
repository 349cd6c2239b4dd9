package com.brimevo.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.brimevo.core.i18n.Strings

internal object ComposableSingletonsAboutScreenKt6 {
    /**
     * Five rows in fixed order; moving a call moves its row, and emojis may repeat across rows.
     */
    val block: @Composable ColumnScope.() -> Unit = {
        ChangeItem(emoji = "\uD83D\uDC1B", description = Strings.fixXhsImageSave)
        ChangeItem(emoji = "✨", description = Strings.newXhsImageDownloader)
        ChangeItem(emoji = "\uD83D\uDC1B", description = Strings.fixBlobExportFailed)
        ChangeItem(emoji = "\uD83D\uDC1B", description = Strings.fixHtmlCssJsNotWorking)
        ChangeItem(emoji = "\uD83D\uDC1B", description = Strings.fixTaskListDuplicateName)
    }
}
