/*
 * Draws the auto-detect row at the top of the category selector, followed by a divider; a null
 * selection stands for automatic category detection.
 */
package com.brimevo.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brimevo.core.extension.ModuleCategory
import com.brimevo.core.i18n.Strings

internal class CategorySelectorAutoItem(
    private val selectedCategory: ModuleCategory?,
    private val onSelect: (ModuleCategory?) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        CategoryItem(
            icon = "\ud83e\udd16",
            name = Strings.autoDetect,
            description = Strings.autoDetectCategoryHint,
            isSelected = selectedCategory == null,
            onClick = remember(onSelect) { CategoryAutoDetectAction(onSelect) },
        )
        // The divider separates this row from the category rows drawn after it.
        Divider(modifier = Modifier.padding(vertical = 8.dp))
    }
}
