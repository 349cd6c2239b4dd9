/*
 * Builds the auto-check entry of the help list by passing an icon, title and body from Strings to
 * HelpSection.
 */
package com.brimevo.ui.screens.aimodule

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.brimevo.core.i18n.Strings

internal object AutoCheckHelpItem {
    @Composable
    operator fun LazyItemScope.invoke() {
        HelpSection(
            icon = "🔍",
            title = Strings.helpAutoCheck,
            content = Strings.helpAutoCheckContent
        )
    }
}
