/*
 * Adapts a lazy list's index-based item callback to show one ToolResultCard per tool call result.
 */
package com.brimevo.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.brimevo.core.extension.agent.ToolCallResult

internal class ToolResultListItem(
    private val items: List<ToolCallResult>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if index falls outside items.
        ToolResultCard(result = items[index])
    }
}
