/*
 * Delete item's click action: sets expanded to false, closing the menu, then calls onDelete.
 */
package com.brimevo.ui.screens

import androidx.compose.runtime.MutableState

class DeleteMenuAction(
    private val onDelete: () -> Unit,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() { setAppCardExpanded(expanded, false); onDelete() }
}
