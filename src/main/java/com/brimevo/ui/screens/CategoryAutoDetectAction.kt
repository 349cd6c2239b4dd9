package com.brimevo.ui.screens

import com.brimevo.core.extension.ModuleCategory

/** Selects auto-detect: no category, the model picks one from the requirement. */
internal class CategoryAutoDetectAction(private val onSelect: (ModuleCategory?) -> Unit) : () -> Unit {
    override fun invoke() = onSelect(null)
}
