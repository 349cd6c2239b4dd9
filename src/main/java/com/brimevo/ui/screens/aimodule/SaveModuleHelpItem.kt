/*
 * Builds the save-module help entry, a disk icon plus a title and body from Strings, drawn by
 * HelpSection.
 */
package com.brimevo.ui.screens.aimodule

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.brimevo.core.i18n.Strings

internal object SaveModuleHelpItem {
    @Composable
    operator fun LazyItemScope.invoke() {
        HelpSection(
            icon = "💾",
            title = Strings.helpSaveModule,
            content = Strings.helpSaveModuleContent
        )
    }
}
