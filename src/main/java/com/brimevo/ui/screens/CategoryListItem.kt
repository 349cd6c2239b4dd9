/*
 * Draws one category row in a lazy list and marks it selected when its category equals the current
 * selection.
 */
package com.brimevo.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.brimevo.core.extension.ModuleCategory

internal class CategoryListItem(
    private val items: List<ModuleCategory>,
    private val selectedCategory: ModuleCategory?,
    private val onSelect: (ModuleCategory?) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the list lookup throws.
        val category = items[index]
        CategoryItem(
            icon = category.icon,
            name = category.displayName,
            description = category.description,
            isSelected = selectedCategory == category,
            onClick = remember(onSelect, category) { CategorySelectAction(onSelect, category) },
        )
    }
}
