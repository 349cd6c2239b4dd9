/*
 * Builds the code-edit help entry, a pencil icon plus a title and body from Strings, rendered by
 * HelpSection.
 */
package com.brimevo.ui.screens.aimodule

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.brimevo.core.i18n.Strings

internal object CodeEditHelpItem {
    @Composable
    operator fun LazyItemScope.invoke() {
        HelpSection(
            icon = "✏️",
            title = Strings.helpCodeEdit,
            content = Strings.helpCodeEditContent
        )
    }
}
