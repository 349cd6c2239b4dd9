/*
 * Builds the category-selection entry of the help list from a folder icon and a title and body
 * taken from Strings.
 */
package com.brimevo.ui.screens.aimodule

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.brimevo.core.i18n.Strings

internal object CategorySelectionHelpItem {
    @Composable
    operator fun LazyItemScope.invoke() {
        HelpSection(
            icon = "📂",
            title = Strings.helpCategorySelection,
            content = Strings.helpCategorySelectionContent
        )
    }
}
