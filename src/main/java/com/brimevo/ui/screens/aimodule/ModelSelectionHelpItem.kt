/*
 * Builds the model-selection entry of the help list from a robot icon and a title and body read
 * from Strings.
 */
package com.brimevo.ui.screens.aimodule

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.brimevo.core.i18n.Strings

internal object ModelSelectionHelpItem {
    @Composable
    operator fun LazyItemScope.invoke() {
        HelpSection(
            icon = "🤖",
            title = Strings.helpModelSelection,
            content = Strings.helpModelSelectionContent
        )
    }
}
