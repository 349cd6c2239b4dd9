package com.brimevo.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.brimevo.core.i18n.Strings

/**
 * Holding the lambda in an object keeps one shared instance for every caller.
 */
internal object ComposableSingletonsAboutScreenKt8 {
    /**
     * Seven rows emitted in call order; every emoji here is a two-unit surrogate escape, so edit
     * both halves together.
     */
    val block: @Composable ColumnScope.() -> Unit = {
        ChangeItem(
            emoji = "\uD83E\uDDE9",
            description = Strings.extensionModuleSystem,
        )
        ChangeItem(
            emoji = "\uD83E\uDD16",
            description = Strings.aiModuleDeveloperAgent,
        )
        ChangeItem(
            emoji = "\uD83C\uDFA8",
            description = Strings.aiIconGeneration,
        )
        ChangeItem(
            emoji = "\uD83D\uDCDA",
            description = Strings.iconLibrary
        )
        ChangeItem(
            emoji = "\uD83C\uDFB5",
            description = Strings.onlineMusicSearch,
        )
        ChangeItem(
            emoji = "\uD83D\uDCE2",
            description = Strings.announcementTemplates,
        )
        ChangeItem(
            emoji = "\uD83C\uDF10",
            description = Strings.webAutoTranslate,
        )
    }
}
