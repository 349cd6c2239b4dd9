/*
 * Closes the card menu, then calls onMoveToCategory; callers pass it as an ordinary () -> Unit
 * value.
 */
package com.brimevo.ui.screens

import androidx.compose.runtime.MutableState

class MoveToCategoryMenuAction(
    private val onMoveToCategory: () -> Unit,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() { setAppCardExpanded(expanded, false); onMoveToCategory() }
}
