/*
 * Builds the requirement-tips entry of the help list from a notepad icon and a title and body
 * drawn from Strings.
 */
package com.brimevo.ui.screens.aimodule

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.brimevo.core.i18n.Strings

internal object RequirementTipsHelpItem {
    @Composable
    operator fun LazyItemScope.invoke() {
        HelpSection(
            icon = "📝",
            title = Strings.helpRequirementTips,
            content = Strings.helpRequirementTipsContent
        )
    }
}
