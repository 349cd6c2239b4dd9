package com.brimevo.ui.screens

import com.brimevo.core.extension.ModuleCategory

internal class CategorySelectAction(
    private val onSelect: (ModuleCategory?) -> Unit,
    private val category: ModuleCategory,
) : () -> Unit {
    override fun invoke() = onSelect(category)
}
